/*
 * Starts a fresh RefreshRatesTask for the activity; unlike LoadRatesRunnable, it lets exceptions
 * propagate.
 */
package org.quadarix.finance.currency;

final class RefreshRatesRunnable implements Runnable {
	final CurrencyListActivity activity;
	
	RefreshRatesRunnable(CurrencyListActivity activity) {
		this.activity = activity;
	}

  public final void run() {
    new RefreshRatesTask(activity).execute();
  }
}
