/*
 * Downloads quotes for the activity's quote symbols on a worker thread and writes each returned
 * object's fields to the database through dbHelper.update, keyed by CurrencyColumn.t. Back on the
 * UI thread it hides the spinner and reloads the list. Any failure while loading is logged and the
 * task still returns true, so the reload runs every time.
 */
package org.quadarix.finance.currency;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class RefreshRatesTask extends AsyncTask {
	final CurrencyListActivity activity;
	
	RefreshRatesTask(CurrencyListActivity activity) {
		this.activity = activity;
	}

  protected final void onPreExecute() {
    activity.setProgressBarIndeterminateVisibility(true);
  }

  protected final Object doInBackground(Object... params) {
    return loadRates();
  }

  private Boolean loadRates() {
    try {
      String names = activity.getQuoteSymbols();
      // An empty symbol string skips the request entirely.
      if (names.length() > 0) {
        String quotes = QuoteUtils.fetchUrl(
            System.getProperty("quote.server", "http://www.google.com") + "/finance/info?q=" + names);
        // Drops the first three characters of the response before parsing; a null or shorter
        // response throws, and the catch below logs it.
        JSONArray jArray = QuoteUtils.parseJsonArray(quotes.substring(3));
        HashMap params = new HashMap();
        for (int i = 0; i < jArray.length(); i++) {
          // One map is reused, so it is cleared before each element's fields are added.
          params.clear();
          JSONObject jObject = QuoteUtils.getJsonObjectAt(jArray, i);
          putField(jObject, params, CurrencyColumn.t);
          // make sure there is no comma in rate value
          String rate = QuoteUtils.getJsonString(jObject, CurrencyColumn.l.toString());
          params.put(CurrencyColumn.l.toString(), QuoteUtils.stripNonNumeric(rate));
          putField(jObject, params, CurrencyColumn.lt);
          putField(jObject, params, CurrencyColumn.c);
          putField(jObject, params, CurrencyColumn.cp);
          activity.dbHelper.update(params, CurrencyColumn.t);
        }
      }
    } catch (Exception e) {
      Log.e(CurrencyListActivity.TAG, Log.getStackTraceString(e));
    }
    return true;
  }

  private static void putField(JSONObject jObject, HashMap params, CurrencyColumn c) {
    params.put(c.toString(), QuoteUtils.getJsonString(jObject, c.toString()));
  }

  protected final void onPostExecute(Object result) {
    activity.setProgressBarIndeterminateVisibility(false);
    activity.reload();
  }
}
