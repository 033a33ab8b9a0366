/*
 * Loads the first row of a Room query as a Slot, or returns null when the query yields no rows.
 * The column names come from static fields that initStrings fills while the class loads, so they
 * are set before any call() runs. A loader pairs one DAO's database with one RoomSQLiteQuery.
 * call() runs the query, maps the seven columns by position into the Slot constructor, and then
 * closes the cursor and releases the query in every case.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

class SlotLoader implements Callable<Slot> {
    /**
     * The seven column names are read by position in call(), so their order must match the Slot
     * constructor's arguments.
     */
    static String firstColumnName;
    static String secondColumnName;
    static String thirdColumnName;
    static String fourthColumnName;
    static String fifthColumnName;
    static String sixthColumnName;
    static String seventhColumnName;
    public static int guard = 7871;
    final ZenvaDexDao database;
    final RoomSQLiteQuery query;

    /**
     * Passing true runs the false path first and then assigns the same values again, so the result
     * does not depend on the flag.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        firstColumnName = Migration1To2.xorDecode("");
        thirdColumnName = Migration1To2.xorDecode("");
        fourthColumnName = Migration1To2.xorDecode("");
        fifthColumnName = Migration1To2.xorDecode("");
        sixthColumnName = Migration1To2.xorDecode("");
        seventhColumnName = Migration1To2.xorDecode("");
        secondColumnName = Migration1To2.xorDecode("");
    }

    static {
        initStrings(false);
    }

    /**
     * The query is released at the end of call(), so each loader is meant for a single call.
     */
    public SlotLoader(ZenvaDexDao zenvaDexDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = zenvaDexDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Slot call() {
        Slot slot;
        // The false argument asks DBUtil for the cursor as returned, with no copy into memory, and
        // null means no cancellation signal.
        Cursor query = DBUtil.query(this.database.db, this.query, false, null);
        try {
            // All column indexes are looked up before the row is read. A missing column therefore
            // throws an IllegalArgumentException even when the result is empty.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, firstColumnName);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, secondColumnName);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, thirdColumnName);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, fourthColumnName);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, fifthColumnName);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, sixthColumnName);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, seventhColumnName);
            String str = null;
            // Only the first row is read; any further rows are ignored.
            if (query.moveToFirst()) {
                // The first two columns are read with getString and are not checked with isNull
                // first. The fourth column is read with getInt.
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                // The third, fifth and sixth columns may be SQL NULL and are mapped to Java null.
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                int i = query.getInt(columnIndexOrThrow4);
                String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // If the seventh column is NULL, str keeps its initial null.
                if (!query.isNull(columnIndexOrThrow7)) {
                    str = query.getString(columnIndexOrThrow7);
                } else if (guard <= 7870) {
                    // Only entered once guard has dropped below its initial value; never returns.
                    while (true) {
                        int current = guard;
                        int next = current + 117;
                        if (next != 13) {
                            if (next != 17) {
                                if (next != 212) {
                                    if (next != 300) {
                                        continue;
                                    }
                                } else {
                                    guard = (current >> 106) % 84;
                                }
                                while (true) {
                                    guard = (guard + current) % 18;
                                }
                            }
                            while (true) {
                                guard = (guard ^ 3488) * 26;
                            }
                        }
                        while (true) {
                            guard ^= 4380;
                        }
                    }
                }
                slot = new Slot(string, string2, string3, i, string4, string5, str);
            } else {
                slot = null;
            }
            return slot;
        } finally {
            // The cursor is closed before the query is released. Both happen even when a column
            // lookup or a read throws.
            query.close();
            this.query.release();
        }
    }
}
