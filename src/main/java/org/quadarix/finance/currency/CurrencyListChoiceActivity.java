package org.quadarix.finance.currency;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Chooses a currency from a searchable list, with the first letter of the first visible code in
 * an overlay; answers the caller with the result code it passed in under "ResultCode".
 */
public class CurrencyListChoiceActivity extends ListActivity
		implements TextWatcher, AbsListView.OnScrollListener {
	int resultCode;
	EditText searchInput;
	TextView popupView;
	WindowManager windowManager;
	final Handler handler = new Handler();
	private String[] currencies;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_choice);
		// This is 0 when the caller passed no ResultCode.
		resultCode = getIntent().getIntExtra("ResultCode", 0);
		currencies = getResources().getStringArray(R.array.currencies);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(this);
		// The overlay is inflated without a parent; ShowPopupRunnable attaches it to the window
		// manager, and onDestroy detaches it.
		popupView = (TextView) getLayoutInflater().inflate(R.layout.choice_popup, null);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		refresh();
		getListView().setOnItemClickListener(new CurrencyChoiceItemListener(this));
		getListView().setOnScrollListener(this);
		// Runs once the window is up, as the overlay needs it.
		handler.post(new ShowPopupRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay is added straight to the window manager, so it must be removed here when the
		// activity goes.
		windowManager.removeView(popupView);
	}

	/** Lists the codes that contain the typed text. */
	void refresh() {
		// Upper-casing lets "us" match USD. Empty text lists every code, since every string
		// contains "".
		String text = searchInput.getText().toString().trim().toUpperCase();
		ArrayList<String> codes = new ArrayList<String>();
		for (String code : currencies) {
			if (code.contains(text)) codes.add(code);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, codes));
	}

	/** Shows the first letter of the first visible code. */
	void updatePopup() {
		ListView list = getListView();
		// An empty list shows "" instead of reading an item that is not there.
		popupView.setText(list.getCount() == 0 ? ""
				: ((String) list.getItemAtPosition(list.getFirstVisiblePosition())).substring(0, 1));
	}

	public void afterTextChanged(Editable s) {
		// The refresh is posted rather than run here, so the list narrows only once the main
		// looper runs.
		handler.post(new ChoiceRefreshRunnable(this));
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		updatePopup();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
