/*
 * Dialog button handler whose onClick does nothing, so choosing that button has no effect beyond
 * the dialog's own handling.
 */
package org.quadarix.finance.currency;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final CurrencyListActivity activity;
	
	CancelDialogListener(CurrencyListActivity activity) {
		this.activity = activity;
	}

  public final void onClick(DialogInterface dialog, int which) {
    // Don't do anything
  }
}
