/*
 * Checks the seeded contents and ordering of a new CurrencyDao database. It also checks that an
 * upgrade from a version 4 table keeps each row and turns the old insertion order into the _order
 * column.
 */
package org.quadarix.finance.currency;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyDaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Each row in query order, as the columns named. */
	private static List<String> rows(CurrencyDao dao, CurrencyColumn... columns) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = dao.queryAll();
		while (cursor.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (CurrencyColumn column : columns) {
				// Values are read by column ordinal and joined with single spaces, so _id and t
				// give "6 AUDUSD".
				row.append(row.length() == 0 ? "" : " ").append(cursor.getString(column.ordinal()));
			}
			rows.add(row.toString());
		}
		cursor.close();
		return rows;
	}

	@Test
	public void newDatabaseHoldsSixSeededPairsNewestFirstAndMoveToTopPutsARowFirst() {
		CurrencyDao dao = new CurrencyDao(context).open();
		// The newest seeded row comes first, so query order runs from id 6 down to id 1.
		assertEquals(Arrays.asList("6 AUDUSD", "5 CADUSD", "4 GBPUSD", "3 USDJPY", "2 EURUSD", "1 USDCNY"),
				rows(dao, CurrencyColumn._id, CurrencyColumn.t));
		// Moving id 3 lifts USDJPY to the front, and the other rows keep their relative order.
		dao.moveToTop(3);
		assertEquals(Arrays.asList("USDJPY", "AUDUSD", "CADUSD", "GBPUSD", "EURUSD", "USDCNY"),
				rows(dao, CurrencyColumn.t));
		dao.close();
	}

	@Test
	public void upgradeFromVersion4KeepsEachPairInItsOldOrder() {
		// Builds the old schema by hand under the name the DAO opens, so that opening the DAO
		// finds version 4 and upgrades it.
		SQLiteDatabase old = context.openOrCreateDatabase("currency", Context.MODE_PRIVATE, null);
		old.execSQL("create table currency_list (_id integer primary key autoincrement, "
				+ "t text not null, l text, amount text);");
		old.execSQL("insert into currency_list (t, l, amount) values ('USDCNY', '7.1', '100'), "
				+ "('EURUSD', '1.1', '150'), ('GBPUSD', '1.3', '20');");
		old.setVersion(4);
		old.close();

		CurrencyDao dao = new CurrencyDao(context).open();
		// Old ids 1 to 3 become _order 1 to 3, so GBPUSD, inserted last, lists first; amounts and
		// rates are kept and no seeded pairs are added.
		assertEquals(Arrays.asList("GBPUSD 20 1.3 3", "EURUSD 150 1.1 2", "USDCNY 100 7.1 1"),
				rows(dao, CurrencyColumn.t, CurrencyColumn.amount, CurrencyColumn.l, CurrencyColumn._order));
		dao.close();
	}
}
