/*
 * Starts a fresh RefreshRatesTask for the activity. Any exception from starting it is logged
 * instead of reaching the thread that runs this.
 */
package org.quadarix.finance.currency;

import android.util.Log;

final class LoadRatesRunnable implements Runnable {
	final CurrencyListActivity activity;
	
	LoadRatesRunnable(CurrencyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			new RefreshRatesTask(activity).execute();
		} catch (Exception e) {
			Log.e(CurrencyListActivity.TAG, Log.getStackTraceString(e));
		}
	}
}
