/*
 * Opens CurrencyListChoiceActivity from either currency button. It uses request code 1 for
 * fromButton and 2 for toButton, and passes the same number as the ResultCode extra; clicks from
 * any other view start nothing.
 */
package org.quadarix.finance.currency;

import android.content.Intent;
import android.view.View;

final class CurrencyPickListener implements View.OnClickListener {
	final ConvertActivity activity;
	
	CurrencyPickListener(ConvertActivity activity) {
		this.activity = activity;
	}

  public final void onClick(View v) {
    Intent i = new Intent(activity, CurrencyListChoiceActivity.class);
    if (v == activity.fromButton) {
      i.putExtra("ResultCode", 1);
      activity.startActivityForResult(i, 1);
    } else if (v == activity.toButton) {
      i.putExtra("ResultCode", 2);
      activity.startActivityForResult(i, 2);
    }
  }
}
