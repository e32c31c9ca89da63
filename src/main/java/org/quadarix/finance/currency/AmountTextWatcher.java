/*
 * Keeps a result field in step with an amount field: after every edit it passes the input text and
 * the activity's selectedRate to CurrencyListActivity.convertAmount and writes the output into the
 * result field.
 */
package org.quadarix.finance.currency;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class AmountTextWatcher implements TextWatcher {
	final CurrencyListActivity activity;
	private final EditText resultField;
	private final EditText inputField;
	
	AmountTextWatcher(CurrencyListActivity activity,
			EditText resultField,
			EditText inputField) {
		this.activity = activity;
		this.resultField = resultField;
		this.inputField = inputField;
	}

  public final void afterTextChanged(Editable s) {
    // selectedRate is read again on each edit, so a rate chosen later is picked up at the next
    // keystroke.
    resultField.setText(CurrencyListActivity.convertAmount(
        inputField.getText().toString(), activity.selectedRate));
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
