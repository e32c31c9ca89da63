/*
 * Button handler that calls ConvertActivity.swapCurrencies on every click, whichever view was
 * clicked.
 */
package org.quadarix.finance.currency;

import android.view.View;

final class SwapClickListener implements View.OnClickListener {
	final ConvertActivity activity;
	
	SwapClickListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.swapCurrencies();
	}
}
