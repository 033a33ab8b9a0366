/*
 * Maps every row of a prepared Room query to a Slot and returns them in cursor order, like
 * SlotListQuery. Column names are static fields decoded at class load and turned into indices
 * before the loop. When column G is SQL NULL, a branch guarded by the shared static opaqueState is
 * tested before string6 is set to null. The cursor and query are freed in the finally block.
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

class SlotListQueryAlt implements Callable<List<Slot>> {

    final ZenvaDexDao database;

    final androidx.room.RoomSQLiteQuery query;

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
     * With restart true each name is decoded twice; the result is unchanged.
     */
    public static void initColumnNames(boolean restart) {
        if (restart) {
            initColumnNames(false);
        }
        columnA = Migration1To2.xorDecode("");
        columnG = Migration1To2.xorDecode("");
        columnF = Migration1To2.xorDecode("");
        columnB = Migration1To2.xorDecode("");
        columnC = Migration1To2.xorDecode("");
        columnD = Migration1To2.xorDecode("");
        columnE = Migration1To2.xorDecode("");
    }

    /**
     * 9943 equals 0x26d7, so the XOR test in call gives zero while this field holds its initial
     * value.
     */
    public static int opaqueState = 9943;

    public SlotListQueryAlt(ZenvaDexDao zenvaDexDao, RoomSQLiteQuery roomSQLiteQuery) {
        database = zenvaDexDao;
        query = roomSQLiteQuery;
    }

    @Override
    public List<Slot> call() {
        Cursor query2 = DBUtil.query(database.db, query, false, null);
        try {
            // All seven names must be present in the result or the lookup throws before any row is
            // read.
            int columnIndexA = CursorUtil.getColumnIndexOrThrow(query2, columnA);
            int columnIndexB = CursorUtil.getColumnIndexOrThrow(query2, columnB);
            int columnIndexC = CursorUtil.getColumnIndexOrThrow(query2, columnC);
            int columnIndexD = CursorUtil.getColumnIndexOrThrow(query2, columnD);
            int columnIndexE = CursorUtil.getColumnIndexOrThrow(query2, columnE);
            int columnIndexF = CursorUtil.getColumnIndexOrThrow(query2, columnF);
            int columnIndexG = CursorUtil.getColumnIndexOrThrow(query2, columnG);
            // An empty result gives an empty list sized zero.
            ArrayList<Slot> arrayList = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                String string = query2.getString(columnIndexA);
                String string2 = query2.getString(columnIndexB);
                // Text columns C, E and F map SQL NULL to null via isNull; D is read as an int
                // without a check.
                String string3 = query2.isNull(columnIndexC) ? null : query2.getString(columnIndexC);
                int j = query2.getInt(columnIndexD);
                String string4 = query2.isNull(columnIndexE) ? null : query2.getString(columnIndexE);
                String string5 = query2.isNull(columnIndexF) ? null : query2.getString(columnIndexF);
                String string6;
                if (!query2.isNull(columnIndexG)) {
                    string6 = query2.getString(columnIndexG);
                } else {
                    // Skipped while opaqueState keeps its initial value.
                    if ((opaqueState ^ 0x26d7) != 0) {
                        int state;
                        do {
                            state = opaqueState;
                        } while (state + 117 != 12);
                        opaqueState = state + state;
                    }
                    // Whatever the branch above does, a SQL NULL in column G ends up as null in
                    // the Slot.
                    string6 = null;
                }
                arrayList.add(new Slot(string, string2, string3, j, string4, string5, string6));
            }
            return arrayList;
        } finally {
            // Runs on every exit, so the cursor is closed and the query released back to Room.
            query2.close();
            query.release();
        }
    }
}
