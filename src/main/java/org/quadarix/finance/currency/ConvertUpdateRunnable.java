package org.quadarix.finance.currency;

/**
 * Shows the converted amount, but only if the input still equals the amount the fetch was started
 * with.
 */
final class ConvertUpdateRunnable implements Runnable {
	final ConvertRateTask task;
	private final String[] params;
	
	ConvertUpdateRunnable(ConvertRateTask task, String[] p) {
		this.task = task;
		params = p;
	}

	@Override
	public final void run() {
		String c = task.activity.amountInput.getText().toString().trim();
		// Edits made during the fetch would make this result stale, so it is skipped.
		if (params[1].equals(c)) {
			task.activity.resultText.setText(
					CurrencyListActivity.convertAmount(params[1], task.activity.getRate(params[0])));
			task.activity.resultSummary.setText(
					CurrencyListActivity.convertAmount(params[1], task.activity.getRate(params[0])));
		}
	}
}
