/*
 * Records the tapped row's id, position and rate on CurrencyListActivity, then shows dialog 200.
 * DeleteItemListener, SaveAmountListener and AmountTextWatcher later read these fields.
 */
package org.quadarix.finance.currency;

import android.database.sqlite.SQLiteCursor;
import android.view.View;
import android.widget.AdapterView;

final class CurrencyItemClickListener implements AdapterView.OnItemClickListener {
	final CurrencyListActivity activity;
	
	CurrencyItemClickListener(CurrencyListActivity activity) {
		this.activity = activity;
	}

  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.selectedId = id;
    activity.selectedPosition = position;
    SQLiteCursor cursor = (SQLiteCursor)activity.getListAdapter().getItem(position);
    // The column index is the enum ordinal, so CurrencyColumn's order must match the cursor's
    // column order.
    activity.selectedRate = cursor.getString(CurrencyColumn.l.ordinal());
    activity.showDialog(200);
  }
}
