/*
 * Ends the currency choice screen when an item is tapped. It hides the keyboard, returns the
 * tapped item's string under the extra key Currency with the activity's stored resultCode, and
 * finishes.
 */
package org.quadarix.finance.currency;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class CurrencyChoiceItemListener implements AdapterView.OnItemClickListener {
	final CurrencyListChoiceActivity activity;
	
	CurrencyChoiceItemListener(CurrencyListChoiceActivity activity) {
		this.activity = activity;
	}

  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    Intent data = new Intent();
    // The adapter's items must be Strings, or this cast fails.
    data.putExtra("Currency", (String)parent.getItemAtPosition(position));
    activity.setResult(activity.resultCode, data);
    activity.finish();
  }
}
