/*
 * Runs a prepared Room query and turns every cursor row into a Slot, returning them as a list in
 * cursor order. The seven column names are static fields decoded through Migration1To2.xorDecode
 * at class load. Each name is resolved to an index once, before the rows are walked. The cursor is
 * closed and the query released whether the mapping succeeds or throws.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SlotListQuery implements Callable<List<Slot>> {

    final RoomSQLiteQuery query;

    final ZenvaDexDao database;

    static {
        initColumnNames(false);
    }

    /**
     * Passing true repeats the assignments; the second pass yields the same names.
     */
    public static void initColumnNames(boolean restart) {
        if (restart) {
            initColumnNames(false);
        }
        columnE = Migration1To2.xorDecode("");
        columnF = Migration1To2.xorDecode("");
        columnD = Migration1To2.xorDecode("");
        columnG = Migration1To2.xorDecode("");
        columnB = Migration1To2.xorDecode("");
        columnA = Migration1To2.xorDecode("");
        columnC = Migration1To2.xorDecode("");
    }

    static String columnE;
    static String columnF;
    static String columnD;
    static String columnG;
    static String columnB;
    static String columnA;
    static String columnC;

    public SlotListQuery(ZenvaDexDao zenvaDexDao, RoomSQLiteQuery roomSQLiteQuery) {
        database = zenvaDexDao;
        query = roomSQLiteQuery;
    }

    @Override
    public List<Slot> call() {
        Cursor query2 = DBUtil.query(database.db, query, false, null);
        try {
            // Index lookups happen once per call rather than per row, and a missing name throws
            // before the list is created.
            int columnIndexA = CursorUtil.getColumnIndexOrThrow(query2, columnA);
            int columnIndexB = CursorUtil.getColumnIndexOrThrow(query2, columnB);
            int columnIndexC = CursorUtil.getColumnIndexOrThrow(query2, columnC);
            int columnIndexD = CursorUtil.getColumnIndexOrThrow(query2, columnD);
            int columnIndexE = CursorUtil.getColumnIndexOrThrow(query2, columnE);
            int columnIndexF = CursorUtil.getColumnIndexOrThrow(query2, columnF);
            int columnIndexG = CursorUtil.getColumnIndexOrThrow(query2, columnG);
            // getCount sizes the list up front; a query with no rows returns an empty list, not
            // null.
            ArrayList<Slot> arrayList = new ArrayList<>(query2.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once
            // starting at the first.
            while (query2.moveToNext()) {
                String string = query2.getString(columnIndexA);
                String string2 = query2.getString(columnIndexB);
                // C, E, F and G are nullable columns, mapped to null when they hold SQL NULL; A, B
                // and D are read directly.
                String string3 = query2.isNull(columnIndexC) ? null : query2.getString(columnIndexC);
                int i = query2.getInt(columnIndexD);
                String string4 = query2.isNull(columnIndexE) ? null : query2.getString(columnIndexE);
                String string5 = query2.isNull(columnIndexF) ? null : query2.getString(columnIndexF);
                String string6 = query2.isNull(columnIndexG) ? null : query2.getString(columnIndexG);
                arrayList.add(new Slot(string, string2, string3, i, string4, string5, string6));
            }
            return arrayList;
        } finally {
            // The finally block frees the cursor and returns the query to Room's pool even if a
            // row throws.
            query2.close();
            query.release();
        }
    }
}
