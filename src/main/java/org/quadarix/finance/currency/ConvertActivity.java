/*
 * Converts the typed amount between the two currencies shown on the from and to buttons. An amount
 * change, a pick or a swap ends in updateConversion, which joins the two codes into a pair key. A
 * rate already in rateCache converts at once into both result views; otherwise a ConvertRateTask
 * is started with the key and the amount. Picks come back through onActivityResult, which sets one
 * button and converts again.
 */
package org.quadarix.finance.currency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Converts a typed amount from one currency to another at the quote server's rate, fetched once
 * for each pair and then cached.
 */
public class ConvertActivity extends Activity {
	Button fromButton;
	Button toButton;
	EditText amountInput;
	TextView resultText;
	TextView resultSummary;
	/**
	 * Bound to the looper of the thread that constructs the activity, which is the UI thread.
	 */
	final Handler handler = new Handler();
	/** Rate text by pair code, such as USDEUR. */
	final HashMap<String, String> rateCache = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content is
		// set; it gives the title bar its spinner.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.convert);

		fromButton = (Button) findViewById(R.id.from_button);
		toButton = (Button) findViewById(R.id.to_button);
		amountInput = (EditText) findViewById(R.id.amount_input);
		resultText = (TextView) findViewById(R.id.result_text);
		resultSummary = (TextView) findViewById(R.id.result_summary);

		CurrencyPickListener pickListener = new CurrencyPickListener(this);
		fromButton.setOnClickListener(pickListener);
		toButton.setOnClickListener(pickListener);
		findViewById(R.id.swap_button).setOnClickListener(new SwapClickListener(this));
		amountInput.addTextChangedListener(new ConvertTextWatcher(this));
	}

	/** The cached rate of a pair, null when it is not there. */
	String getRate(String code) {
		return rateCache.get(code);
	}

	void updateConversion() {
		// The key is the two codes joined, so GBP and JPY give GBPJPY and each direction is cached
		// on its own.
		String code = fromButton.getText().toString() + toButton.getText();
		String amount = amountInput.getText().toString().trim();
		String rate = getRate(code);
		if (rate != null) {
			// Runs at once on the UI thread; an amount that is blank or not a number shows as an
			// empty result.
			String result = CurrencyListActivity.convertAmount(amount, rate);
			resultText.setText(result);
			resultSummary.setText(result);
		} else {
			// Nothing is shown yet; the task gets the key first and the amount second.
			new ConvertRateTask(this).execute(new String[] { code, amount });
		}
	}

	void swapCurrencies() {
		// Kept first because the next line overwrites the from text.
		CharSequence from = fromButton.getText();
		fromButton.setText(toButton.getText());
		toButton.setText(from);
		updateConversion();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled chooser returns no data and leaves both buttons as they were; otherwise
		// result code 1 sets the from button and any other code sets the to button.
		if (data == null) return;
		(resultCode == 1 ? fromButton : toButton).setText(data.getStringExtra("Currency"));
		updateConversion();
	}
}
