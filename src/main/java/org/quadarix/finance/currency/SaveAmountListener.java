/*
 * Saves the amount typed in the dialog's field to the selected row, matched by _id from
 * selectedId, then reloads the list.
 */
package org.quadarix.finance.currency;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.HashMap;

final class SaveAmountListener implements DialogInterface.OnClickListener {
	final CurrencyListActivity activity;
	private final EditText amountInput;
	
	SaveAmountListener(CurrencyListActivity activity, EditText editText) {
		this.activity = activity;
		this.amountInput = editText;
	}

  public final void onClick(DialogInterface dialog, int which) {
    String amount = amountInput.getText().toString().trim();
    // Blank input is saved as 0 instead of an empty string.
    if (amount.length() == 0) amount = "0";
    HashMap parameters = new HashMap();
    parameters.put(CurrencyColumn.amount.toString(), amount);
    // Concatenation turns the long id into a string, like the other map values.
    parameters.put(CurrencyColumn._id.toString(), activity.selectedId + "");
    activity.dbHelper.update(parameters, CurrencyColumn._id);
    activity.reload();
  }
}
