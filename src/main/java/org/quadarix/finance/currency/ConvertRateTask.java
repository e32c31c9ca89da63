/*
 * Fetches the quote for one currency code on a worker thread, caches it in
 * ConvertActivity.rateCache and posts a ConvertUpdateRunnable to refresh the result views. Index 0
 * of the parameters is the code and index 1 is the amount text.
 */
package org.quadarix.finance.currency;

import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConvertRateTask extends AsyncTask {
	final ConvertActivity activity;
	
	ConvertRateTask(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] p = (String[]) params;
		// If getRate already has a rate, both the request and the update post are skipped.
		if (activity.getRate(p[0]) != null) return true;

		String data = QuoteUtils.fetchUrl(System.getProperty("quote.server", "http://www.google.com")
				+ "/finance/info?q=CURRENCY:" + p[0]);
		if (TextUtils.isEmpty(data)) return true;
		// Parsing drops the first three characters, so a response of three or fewer characters
		// leaves nothing to parse.
		if (data.length() <= 3) return true;

		JSONArray jArray = QuoteUtils.parseJsonArray(data.substring(3));

		for (int k = 0; k < jArray.length(); k++) {
			JSONObject jObject = QuoteUtils.getJsonObjectAt(jArray, k);
			String rate = QuoteUtils.getJsonString(jObject, CurrencyColumn.l.toString());
			activity.rateCache.put(p[0], QuoteUtils.stripNonNumeric(rate));
		}
		activity.handler.post(new ConvertUpdateRunnable(this,p));
		  
		return true;
	}

	protected final void onPostExecute(Object result) {
		activity.setProgressBarIndeterminateVisibility(false);
	}

	protected final void onPreExecute() {
		activity.setProgressBarIndeterminateVisibility(true);
	}
}
