/*
 * Creates and migrates the SQLite database named currency at schema version 5, reusing the table
 * SQL and name from CurrencyDao. On first creation it builds the table and seeds six currency
 * pairs. On an upgrade from any version below 5, it moves the existing rows through a temporary
 * backup table into a newly created table.
 */
package org.quadarix.finance.currency;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class CurrencyDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, and the
	 * upgrade acts only when the old version is below 5.
	 */
	private static final int DATABASE_VERSION = 5;

	CurrencyDbHelper(Context context) {
		super(context, "currency", null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CurrencyDao.createTableSql);
		// Seeds six rows, each with the pair code in t, '0' in l, '-' in lt, c and cp, and _order
		// 0 to 5 in insert order.
		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('USDCNY','0','-','-','-','100',0);");

		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('EURUSD','0','-','-','-','150',1);");

		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('USDJPY','0','-','-','-','180',2);");
		
		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('GBPUSD','0','-','-','-','20',3);");
		
		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('CADUSD','0','-','-','-','3000',4);");
		
		db.execSQL("insert into " + CurrencyDao.tableName + "("
				+ CurrencyColumn.t + "," 
				+ CurrencyColumn.l + "," 
				+ CurrencyColumn.lt + "," 
				+ CurrencyColumn.c + "," 
				+ CurrencyColumn.cp + ","
				+ CurrencyColumn.amount + "," 
				+ CurrencyColumn._order 
				+ ")values('AUDUSD','0','-','-','-','100',5);");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(CurrencyDao.TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Only _id, t, amount and l carry over; lt, c and cp come back null, and the old _order
		// values are replaced.
		if (oldVersion < 5) {
			db.beginTransaction();

			// Copy the old rows aside, recreate the table with the current schema and copy them back.
			db.execSQL(CurrencyDao.createBackupTableSql);
			// The backup's _order is filled from the old _id, so a row with _id 3 gets _order 3
			// whatever order it had before.
			db.execSQL("INSERT INTO " + CurrencyDao.tableName + "_BAK(" + CurrencyColumn._id
					+ "," 
					+ CurrencyColumn.t + ","
					+ CurrencyColumn.amount + ","
					+ CurrencyColumn.l + "," 
					+ CurrencyColumn._order
					+ ") SELECT " + CurrencyColumn._id + "," 
					+ CurrencyColumn.t + "," 
					+ CurrencyColumn.amount + "," 
					+ CurrencyColumn.l + ","
					+ CurrencyColumn._id + " FROM " + CurrencyDao.tableName + ";");

			// Dropping and recreating the table gives it the current definition from
			// createTableSql, including _order with its default of 0.
			db.execSQL("DROP TABLE " + CurrencyDao.tableName + ";");

			db.execSQL(CurrencyDao.createTableSql);
			// The _id values are copied back explicitly, so row ids stay the same across the
			// upgrade.
			db.execSQL("INSERT INTO " + CurrencyDao.tableName + "(" + CurrencyColumn._id
					+ "," 
					+ CurrencyColumn.t + ","
					+ CurrencyColumn.amount + "," 
					+ CurrencyColumn.l + "," 
					+ CurrencyColumn._order
					+ ") SELECT " + CurrencyColumn._id + "," 
					+ CurrencyColumn.t + "," 
					+ CurrencyColumn.amount + "," 
					+ CurrencyColumn.l + ","
					+ CurrencyColumn._order + " " + "FROM " + CurrencyDao.tableName + "_BAK;");

			// Removes the backup once its rows are back in the main table.
			db.execSQL("DROP TABLE " + CurrencyDao.tableName + "_BAK;");
			// Marks this nested transaction successful, so that endTransaction leaves the helper's
			// own transaction to commit.
			db.setTransactionSuccessful();

			db.endTransaction();
		}
	}
}
