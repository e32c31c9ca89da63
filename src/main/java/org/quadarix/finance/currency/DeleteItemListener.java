/*
 * Deletes the row whose id CurrencyItemClickListener stored in selectedId, then reloads so the
 * list drops it.
 */
package org.quadarix.finance.currency;

import android.content.DialogInterface;

final class DeleteItemListener implements DialogInterface.OnClickListener {
	final CurrencyListActivity activity;
	
	DeleteItemListener(CurrencyListActivity activity) {
		this.activity = activity;
	}

  public final void onClick(DialogInterface dialog, int which) {
    activity.dbHelper.delete(activity.selectedId);
    activity.reload();
  }
}
