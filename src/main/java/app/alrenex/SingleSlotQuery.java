/*
 * Runs a prepared Room query and maps the first row of its cursor to a Slot, returning null when
 * there are no rows. The column names are static fields filled through Migration1To2.xorDecode
 * when the class loads. Each name is resolved to an index before any row is read. The cursor is
 * closed and the query released however call ends.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

class SingleSlotQuery implements Callable<Slot> {

    final RoomSQLiteQuery query;

    final ZenvaDexDao database;

    static {
        initColumnNames(false);
    }

    /**
     * With restart true the names are assigned twice; both passes give the same strings.
     */
    public static void initColumnNames(boolean restart) {
        if (restart) {
            initColumnNames(false);
        }
        columnD = Migration1To2.xorDecode("");
        columnE = Migration1To2.xorDecode("");
        columnF = Migration1To2.xorDecode("");
        columnG = Migration1To2.xorDecode("");
        columnB = Migration1To2.xorDecode("");
        columnC = Migration1To2.xorDecode("");
        columnA = Migration1To2.xorDecode("");
    }

    static String columnE;
    static String columnF;
    static String columnD;
    static String columnG;
    static String columnB;
    static String columnA;
    static String columnC;

    public SingleSlotQuery(ZenvaDexDao zenvaDexDao, RoomSQLiteQuery roomSQLiteQuery) {
        database = zenvaDexDao;
        query = roomSQLiteQuery;
    }

    @Override
    public Slot call() {
        // The false argument skips cancellation-signal support and the null means no signal is
        // passed.
        Cursor query2 = DBUtil.query(database.db, query, false, null);
        try {
            // getColumnIndexOrThrow throws if a name is absent from the result, so a schema
            // mismatch fails here before any Slot is built.
            int columnIndexA = CursorUtil.getColumnIndexOrThrow(query2, columnA);
            int columnIndexB = CursorUtil.getColumnIndexOrThrow(query2, columnB);
            int columnIndexC = CursorUtil.getColumnIndexOrThrow(query2, columnC);
            int columnIndexD = CursorUtil.getColumnIndexOrThrow(query2, columnD);
            int columnIndexE = CursorUtil.getColumnIndexOrThrow(query2, columnE);
            int columnIndexF = CursorUtil.getColumnIndexOrThrow(query2, columnF);
            int columnIndexG = CursorUtil.getColumnIndexOrThrow(query2, columnG);
            // Columns A, B and D are read without a null check, while C, E, F and G become null
            // for SQL NULL. Rows after the first are ignored.
            Slot slot = query2.moveToFirst() ? new Slot(query2.getString(columnIndexA), query2.getString(columnIndexB), query2.isNull(columnIndexC) ? null : query2.getString(columnIndexC), query2.getInt(columnIndexD), query2.isNull(columnIndexE) ? null : query2.getString(columnIndexE), query2.isNull(columnIndexF) ? null : query2.getString(columnIndexF), query2.isNull(columnIndexG) ? null : query2.getString(columnIndexG)) : null;
            return slot;
        } finally {
            // Runs on success and on exception, so the cursor is always closed and the query
            // handed back to Room's pool.
            query2.close();
            query.release();
        }
    }
}
