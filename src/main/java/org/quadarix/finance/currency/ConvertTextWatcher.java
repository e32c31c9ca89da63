/*
 * Asks ConvertActivity to recompute the conversion after every edit of the watched field. The
 * before-change and during-change callbacks do nothing, so the work happens once per change, after
 * the text is final.
 */
package org.quadarix.finance.currency;

import android.text.Editable;
import android.text.TextWatcher;

final class ConvertTextWatcher implements TextWatcher {
	final ConvertActivity activity;
	
	ConvertTextWatcher(ConvertActivity activity) {
		this.activity = activity;
	}

  public final void afterTextChanged(Editable s) {
    activity.updateConversion();
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
