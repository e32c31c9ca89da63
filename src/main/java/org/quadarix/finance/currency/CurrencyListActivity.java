/*
 * Shows the tracked currency pairs from CurrencyDao through a cursor adapter, with each row bound
 * to the pair, last rate, change and amount columns. The DAO is opened in onCreate and closed in
 * onDestroy, so every query here must fall between them. At start a LoadRatesRunnable is posted,
 * and the refresh menu item posts a RefreshRatesRunnable; both run later on the main looper. The
 * amount dialog is built in onCreateDialog and filled from the row at selectedPosition before each
 * showing. Adding a pair runs the currency chooser twice and holds the first pick in firstCurrency
 * until the second arrives.
 */
package org.quadarix.finance.currency;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CursorAdapter;
import android.widget.EditText;

import com.google.ads.AdView;

import java.util.HashMap;

/**
 * The main list: the tracked pairs with their rates, changes and converted amounts.
 */
public class CurrencyListActivity extends ListActivity {
	static final String TAG = CurrencyListActivity.class.getName();

	long selectedId;
	/**
	 * Adapter position of the row the amount dialog edits; onPrepareDialog reads it, so it must be
	 * set before the dialog is shown.
	 */
	int selectedPosition;
	String selectedRate;
	CurrencyDao dbHelper;
	final Handler handler = new Handler();
	/** The first currency of a pair being added, until the second is chosen. */
	private String firstCurrency;
	/** The amount input of dialog 200. */
	private EditText amountInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView; the spinner it enables shows in the title bar.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.currency_list);
		AdKeywords.applyRandomKeywords((AdView) findViewById(R.id.ad));

		dbHelper = new CurrencyDao(this).open();
		// Columns t, l, cp and amount go to the views cli_t, cli_l, cli_cp and cli_lt, in that
		// order.
		setListAdapter(new CurrencyListAdapter(this, this, dbHelper.queryAll(),
				new String[] { CurrencyColumn.t.toString(), CurrencyColumn.l.toString(),
						CurrencyColumn.cp.toString(), CurrencyColumn.amount.toString() },
				new int[] { R.id.cli_t, R.id.cli_l, R.id.cli_cp, R.id.cli_lt }));
		getListView().setOnItemClickListener(new CurrencyItemClickListener(this));
		// Posted, so the first load runs only after onCreate has returned.
		handler.post(new LoadRatesRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	/** The tracked pairs as the quote request names them: CURRENCY:USDCNY,CURRENCY:EURUSD,... */
	String getQuoteSymbols() {
		StringBuilder names = new StringBuilder();
		// Uses a cursor of its own, closed below, so the adapter's cursor keeps its position.
		Cursor cursor = dbHelper.queryAll();
		while (cursor.moveToNext()) {
			// The comma goes before every name but the first; an empty table gives an empty
			// string.
			names.append(names.length() == 0 ? "" : ",").append("CURRENCY:")
					.append(cursor.getString(CurrencyColumn.t.ordinal()));
		}
		cursor.close();
		return names.toString();
	}

	/** Reads the list again from the database. */
	void reload() {
		((CursorAdapter) getListAdapter()).changeCursor(dbHelper.queryAll());
	}

	/** The amount times the rate, formatted; "" when either is not a number. */
	static String convertAmount(String amount, String rate) {
		try {
			// For example, amount 200 at rate 0.6579 gives about 131.58, which formatPrice then
			// shapes for display.
			return QuoteUtils.formatPrice(
					String.valueOf(Double.parseDouble(amount) * Double.parseDouble(rate)));
		} catch (RuntimeException e) {
			// Catches NumberFormatException for blank or bad text and NullPointerException for a
			// null string, since both are runtime exceptions.
			return "";
		}
	}

	/** Dialog 200, the amount of the selected pair. */
	@Override
	protected Dialog onCreateDialog(int id) {
		View view = getLayoutInflater().inflate(R.layout.amount_dialog, null);
		// Kept in a field so that onPrepareDialog can refill this same input each time the dialog
		// is shown.
		amountInput = (EditText) view.findViewById(R.id.amount_input);
		EditText result = (EditText) view.findViewById(R.id.amount_result);
		amountInput.addTextChangedListener(new AmountTextWatcher(this, result, amountInput));
		return new AlertDialog.Builder(this).setTitle(R.string.amount).setView(view)
				.setPositiveButton(R.string.save, new SaveAmountListener(this, amountInput))
				.setNeutralButton(R.string.delete, new DeleteItemListener(this))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Each showing reloads the amount from the row, which discards any text left from an
		// earlier edit.
		Cursor cursor = (Cursor) getListAdapter().getItem(selectedPosition);
		amountInput.setText(cursor.getString(CurrencyColumn.amount.ordinal()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.refresh);
		menu.add(0, 2, 0, R.string.add);
		menu.add(0, 3, 0, R.string.converter);
		menu.add(0, 4, 0, R.string.settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ids match those added in onCreateOptionsMenu; any other id does nothing, yet it
		// still counts as handled.
		switch (item.getItemId()) {
		case 1:
			handler.post(new RefreshRatesRunnable(this));
			break;
		case 2:
			chooseCurrency(1);
			break;
		case 3:
			startActivity(new Intent(this, ConvertActivity.class));
			break;
		case 4:
			startActivity(new Intent(this, CurrencyPreferences.class));
			break;
		}
		return true;
	}

	/** Opens the chooser; it answers with resultCode 1 for the first currency, 2 for the second. */
	private void chooseCurrency(int resultCode) {
		Intent intent = new Intent(this, CurrencyListChoiceActivity.class);
		intent.putExtra("ResultCode", resultCode);
		// The request code is the same 1 or 2, but onActivityResult goes by the result code that
		// the chooser echoes.
		startActivityForResult(intent, resultCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns no data, which ends the add flow at whichever step it had
		// reached.
		if (data == null) return;
		String currency = data.getStringExtra("Currency");
		if (resultCode == 1) {
			firstCurrency = currency;
			chooseCurrency(2);
		} else if (resultCode == 2) {
			HashMap<String, String> values = new HashMap<String, String>();
			// The pair code joins both picks, so CHF followed by JPY makes CHFJPY.
			values.put(CurrencyColumn.t.toString(), firstCurrency + currency);
			// Placeholders stay until the refresh fills in the quote; the amount starts at 100.
			values.put(CurrencyColumn.l.toString(), "0");
			values.put(CurrencyColumn.lt.toString(), "-");
			values.put(CurrencyColumn.c.toString(), "-");
			values.put(CurrencyColumn.cp.toString(), "-");
			values.put(CurrencyColumn.amount.toString(), "100");
			// The new row goes first; reload swaps in a fresh cursor so that it shows, and the
			// refresh then fetches its rate.
			dbHelper.moveToTop(dbHelper.insert(values));
			reload();
			handler.post(new RefreshRatesRunnable(this));
		}
	}
}
