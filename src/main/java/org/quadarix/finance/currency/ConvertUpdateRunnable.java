/*
 * Writes the converted amount into both result views once ConvertRateTask has cached the rate.
 */
package org.quadarix.finance.currency;

final class ConvertUpdateRunnable implements Runnable {
	final ConvertRateTask task;
	private final String[] params;
	
	ConvertUpdateRunnable(ConvertRateTask task, String[] params) {
		this.task = task;
		this.params = params;
	}

	@Override
	public final void run() {
		String input = task.activity.amountInput.getText().toString().trim();
		// Updates only if the amount typed now still matches the one the task started with, so a
		// late reply for an older amount is dropped.
		if (params[1].equals(input)) {
			task.activity.resultText.setText(
					CurrencyListActivity.convertAmount(params[1], task.activity.getRate(params[0])));
			task.activity.resultSummary.setText(
					CurrencyListActivity.convertAmount(params[1], task.activity.getRate(params[0])));
		}
	}
}
