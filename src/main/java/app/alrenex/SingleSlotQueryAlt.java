/*
 * Returns the first row of a prepared Room query as a Slot, or null when the cursor has no rows,
 * with the same mapping as SingleSlotQuery written out step by step. Column names are decoded into
 * static fields when the class loads, resolved to indices before reading, and the cursor and query
 * are freed in the finally block.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

class SingleSlotQueryAlt implements Callable<Slot> {

    final RoomSQLiteQuery query;

    final ZenvaDexDao database;

    static java.lang.String columnA;
    static java.lang.String columnB;
    static java.lang.String columnC;
    static java.lang.String columnD;
    static java.lang.String columnE;
    static java.lang.String columnF;
    static java.lang.String columnG;

    static {
        initColumnNames(false);
    }

    /**
     * The order of these assignments has no effect; each field is set independently from its own
     * input.
     */
    public static void initColumnNames(boolean restart) {
        if (restart) {
            initColumnNames(false);
        }
        columnB = Migration1To2.xorDecode("");
        columnE = Migration1To2.xorDecode("");
        columnD = Migration1To2.xorDecode("");
        columnF = Migration1To2.xorDecode("");
        columnG = Migration1To2.xorDecode("");
        columnA = Migration1To2.xorDecode("");
        columnC = Migration1To2.xorDecode("");
    }

    public SingleSlotQueryAlt(ZenvaDexDao zenvaDexDao, RoomSQLiteQuery roomSQLiteQuery) {
        database = zenvaDexDao;
        query = roomSQLiteQuery;
    }

    @Override
    public Slot call() {
        Cursor query2 = DBUtil.query(database.db, query, false, null);
        try {
            // All seven lookups run before moveToFirst, so a missing column throws even when the
            // result has no rows.
            int columnIndexA = CursorUtil.getColumnIndexOrThrow(query2, columnA);
            int columnIndexB = CursorUtil.getColumnIndexOrThrow(query2, columnB);
            int columnIndexC = CursorUtil.getColumnIndexOrThrow(query2, columnC);
            int columnIndexD = CursorUtil.getColumnIndexOrThrow(query2, columnD);
            int columnIndexE = CursorUtil.getColumnIndexOrThrow(query2, columnE);
            int columnIndexF = CursorUtil.getColumnIndexOrThrow(query2, columnF);
            int columnIndexG = CursorUtil.getColumnIndexOrThrow(query2, columnG);
            // Stays null unless moveToFirst finds a row.
            Slot slot = null;
            if (query2.moveToFirst()) {
                String string = query2.getString(columnIndexA);
                String string2 = query2.getString(columnIndexB);
                // Nullable text columns are checked with isNull first; a SQL NULL maps to a Java
                // null rather than whatever getString would return.
                String string3 = query2.isNull(columnIndexC) ? null : query2.getString(columnIndexC);
                // Column D is read as an int with no null check; Android's getInt is documented to
                // give an implementation-defined value when the column holds NULL.
                int i = query2.getInt(columnIndexD);
                String string4 = query2.isNull(columnIndexE) ? null : query2.getString(columnIndexE);
                String string5 = query2.isNull(columnIndexF) ? null : query2.getString(columnIndexF);
                String string6 = query2.isNull(columnIndexG) ? null : query2.getString(columnIndexG);
                slot = new Slot(string, string2, string3, i, string4, string5, string6);
            }
            return slot;
        } finally {
            // Closing before release keeps the cursor from outliving the query it came from.
            query2.close();
            query.release();
        }
    }
}
