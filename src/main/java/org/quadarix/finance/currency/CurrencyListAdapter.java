/*
 * Cursor adapter for the currency list rows. It reformats three of the bound text views before
 * display and passes all others through unchanged.
 */
package org.quadarix.finance.currency;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class CurrencyListAdapter extends SimpleCursorAdapter {
  final CurrencyListActivity activity;
	
  CurrencyListAdapter(CurrencyListActivity activity,
		  Context context, Cursor cursor, String[] from, int[] to) {
    super(context, R.layout.currency_list_item, cursor, from, to);
	    this.activity = activity;
	  }

  public final void setViewText(TextView v, String text) {
    if (v.getId() == R.id.cli_cp && text != null) {
      // A leading minus shows red and anything else green; for example -0.25 becomes a red -0.25%.
      v.setTextColor(text.startsWith("-") ? Color.RED : Color.GREEN);
      text += "%";
    } else if (v.getId() == R.id.cli_t) {
      // Splits after the third character, for example EURUSD gives EUR/USD.
      text = text.substring(0, 3) + "/" + text.substring(3);
    } else if (v.getId() == R.id.cli_lt) {
      // A null value, or a value that is 0 after trimming, is shown as it is.
      if (text != null && !text.trim().equals("0")) {
        // The cursor sits on the row being bound, so this rate belongs to the same row as text.
        String rate = getCursor().getString(CurrencyColumn.l.ordinal());
        text = QuoteUtils.formatPrice(text) + "/" + CurrencyListActivity.convertAmount(text, rate);
      }
    }
    v.setText(text);
  }
}
