/*
 * Wraps the currency_list SQLite table. The constructor builds a CurrencyDbHelper, and open() puts
 * a writable database into the db field, which every data method then uses, so open() must run
 * before them. Rows come in as string maps keyed by column name. queryAll returns all eight
 * columns ordered by _order descending, and moveToTop raises _order to bring a row to the front.
 * CurrencyDbHelper runs the static create statements when it builds or upgrades the schema.
 */
package org.quadarix.finance.currency;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class CurrencyDao {

    static final String TAG = CurrencyDao.class.getName();
    static final String tableName = "currency_list";

    /**
     * Built once at class load from the CurrencyColumn names, and run by CurrencyDbHelper both on
     * first creation and during the upgrade.
     */
    static final String createTableSql;
    static {

        String colDefs = " (" + CurrencyColumn._id + " integer primary key autoincrement, "
                + CurrencyColumn.t + " text not null, " + CurrencyColumn.l + " text,"
                + CurrencyColumn.lt + " text ," + CurrencyColumn.c + " text ,"
                + CurrencyColumn.cp + " text ," + CurrencyColumn.amount + " text ,"
                + CurrencyColumn._order + " INTEGER not null DEFAULT 0);";
        createTableSql = "create table " + tableName + colDefs;
    }
    /**
     * Has the same column layout as the main table, but is named with a _BAK suffix and marked
     * TEMPORARY, so it lasts only for the connection that made it.
     */
    static final String createBackupTableSql;
    static {

        String colDefs = " (" + CurrencyColumn._id + " integer primary key autoincrement, "
                + CurrencyColumn.t + " text not null, " + CurrencyColumn.l + " text,"
                + CurrencyColumn.lt + " text ," + CurrencyColumn.c + " text ,"
                + CurrencyColumn.cp + " text ," + CurrencyColumn.amount + " text ,"
                + CurrencyColumn._order + " INTEGER not null DEFAULT 0);";
        createBackupTableSql = "create TEMPORARY table " + tableName + "_BAK" + colDefs;
    }

    private final Context context;
    private CurrencyDbHelper dbHelper;
    private SQLiteDatabase db;

    public CurrencyDao(Context context) {
        this.context = context;
        dbHelper = new CurrencyDbHelper(this.context);
    }

    public final long insert(HashMap<String, String> contentValues) {

        ContentValues initialValues = new ContentValues();
        for (String key : contentValues.keySet()) {
            initialValues.put(key, contentValues.get(key));
        }
        // Returns the new row id, or -1 when SQLite rejects the row, for example when the map
        // lacks t, which is not null.
        return db.insert(tableName, null, initialValues);
    }

    public final CurrencyDao open() {
        // Reuses the current handle unless it is missing or has been closed through close(), so
        // open() works again after close().
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        return this;
    }

    public final boolean delete(long rowId) {
        return db.delete(tableName, CurrencyColumn._id + "=" + rowId, null) > 0;
    }

    public final boolean update(HashMap<String, String> contentValues, CurrencyColumn key) {

        ContentValues newContentValues = new ContentValues();
        for (String k : contentValues.keySet()) {
            newContentValues.put(k, contentValues.get(k));
        }
        // The row is matched by the map's own value for the key column, so the map must hold that
        // entry; that same value is also written back.
        String where = key.toString() + " = ? ";
        String[] whereArgs = new String[] { contentValues.get(key.toString()) };
        return db.update(tableName, newContentValues, where, whereArgs) > 0;
    }

    public final void close() {
        dbHelper.close();
    }

    // Gives the row an order value above the current maximum so it sorts first.
    public final boolean moveToTop(long rowId) {
        // With the seeded orders 0 to 5, the subquery yields 5 and the row gets 7, so it outranks
        // every other row.
        String sql = "update " + tableName + " set " + CurrencyColumn._order + " = ((select max("
                + CurrencyColumn._order + ") from " + tableName + " ) + 2) where _id=?;";
        db.execSQL(sql, new Object[] { rowId });
        return true;
    }

    public final Cursor queryAll() {

        // With the seeded rows, AUDUSD (order 5) comes first and USDCNY (order 0) comes last.
        return db.query(tableName,
                new String[] { CurrencyColumn._id.toString(), CurrencyColumn.t.toString(),
                        CurrencyColumn.l.toString(), CurrencyColumn.lt.toString(),
                        CurrencyColumn.c.toString(), CurrencyColumn.cp.toString(),
                        CurrencyColumn.amount.toString(), CurrencyColumn._order.toString() }, null,
                null, null, null, CurrencyColumn._order + " DESC ");

    }

}
