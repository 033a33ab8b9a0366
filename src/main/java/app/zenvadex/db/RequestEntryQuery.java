/*
 * Runs a Room query and maps its first row to a RequestEntry, or returns null when there are no
 * rows. Its column names are static strings set when the class loads. decodeString XORs each input
 * char with a lazily built table of 32767 key chars. The other adapters in this package use it for
 * their SQL text.
 */
package app.zenvadex.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

class RequestEntryQuery implements Callable<RequestEntry> {
    /**
     * decodeString's guarded branch runs only when this value is 7607 or lower. The initial 7608
     * and the resets in the other adapters keep that branch skipped.
     */
    public static int stepCounter = 7608;
    static String dataColumn;
    static String priorityColumn;
    static String idColumn;
    static String valueColumn;
    /**
     * The table is built on the first decodeString call and then shared by every later call.
     */
    public static char[] keyTable;
    static String timeColumn;
    static String nameColumn;
    static String extraColumn;
    final RequestDaoImpl database;
    final RoomSQLiteQuery query;

    static {
        initColumnNames(false);
    }

    @Override
    public RequestEntry call() {
        RequestEntry entry;
        RoomDatabase roomDatabase = this.database.db;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Indexes are looked up by name before the cursor moves, so a missing column throws
            // even when the result is empty.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, idColumn);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, nameColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, valueColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, extraColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, timeColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, dataColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, priorityColumn);
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                String string3;
                // The extra column is the only one checked for NULL; a NULL there becomes a null
                // string in the entry.
                if (query.isNull(columnIndexOrThrow4)) {
                    string3 = null;
                } else {
                    string3 = query.getString(columnIndexOrThrow4);
                }
                // The constructor takes its arguments in this order: id, name, value, extra, time,
                // data as a string, and priority as an int.
                entry = new RequestEntry(j, string, string2, string3, query.getLong(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7));
            } else {
                entry = null;
            }
            return entry;
        } finally {
            query.close();
            this.query.release();
        }
    }

    public RequestEntryQuery(RequestDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public static void initColumnNames(boolean flag) {
        if (flag) {
            initColumnNames(false);
        }

        nameColumn = decodeString("");
        dataColumn = decodeString("");
        timeColumn = decodeString("");
        valueColumn = decodeString("");
        idColumn = decodeString("");
        extraColumn = decodeString("");
        priorityColumn = decodeString("");
    }

    public static String decodeString(String input) {
        int idx = 0;
        if (keyTable == null) {
            // state starts at 3 and every term stays non-negative, so % 63 keeps each key char in
            // 0..62. XOR therefore changes only the low six bits of an input char.
            keyTable = new char[32767];
            int state = 3;
            for (int pos = 0; pos < 32767; pos++) {
                state = (state + (state ^ pos) + 30) % 63;
                keyTable[pos] = (char) state;
            }
        }
        // An input longer than 32767 chars would index past keyTable and throw
        // ArrayIndexOutOfBoundsException.
        char[] output = new char[input.length()];
        char[] charArray = input.toCharArray();
        while (idx < input.length()) {
            int keyChar = keyTable[idx];
            int inputChar = charArray[idx];
            int xorResult = inputChar ^ keyChar;
            // output starts all zero, so += stores the XOR result directly. Applying the same key
            // again gives back the input.
            output[idx] += (char) xorResult;
            idx++;

            // Not taken while stepCounter holds 7608
            if (stepCounter <= 7607) {
                while (true) {
                    int counter = stepCounter;
                    int probe = counter + 65;
                    if (probe != 57) {
                        if (probe != 157) {
                            if (probe != 239) {
                                if (probe != 261) {
                                    continue;
                                }
                            } else {
                                stepCounter = (stepCounter ^ 0xf29) * 13;
                            }
                            while (true) {
                                stepCounter = stepCounter >> 77 ^ 0xee5;
                                stepCounter = (stepCounter ^ 0xf29) * 13;
                            }
                        }
                    } else {
                        stepCounter = counter % 33 * 38;
                    }
                    stepCounter = (stepCounter >> 87) * 47 ^ 0x409;
                    break;
                }
            }
        }
        return new String(output);
    }
}
