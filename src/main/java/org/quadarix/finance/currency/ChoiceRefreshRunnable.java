/*
 * Wraps CurrencyListChoiceActivity.refresh in a Runnable so it can be posted or scheduled instead
 * of called directly.
 */
package org.quadarix.finance.currency;

final class ChoiceRefreshRunnable implements Runnable {
	final CurrencyListChoiceActivity activity;
	
	ChoiceRefreshRunnable(CurrencyListChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refresh();
	}
}
