/*
 * Runs a prepared Room query and turns every row of its result into an AchievementEntry, returning
 * them as a list in cursor order. Because it is a Callable, the caller decides when and on which
 * thread the read happens. The seventeen column names and one error message are static fields,
 * filled by the static initializer through initColumnNames before any instance exists. call()
 * resolves those names to cursor indexes once, then reads each row, turning two int columns into
 * category enums. The cursor is closed and the query released whether call() returns or throws.
 */
package app.achievements2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AchievementEntryQueryOne implements Callable<List<AchievementEntry>> {

    /**
     * Statement with its arguments already bound by the caller; call() releases it in its finally
     * block, so one instance serves a single run.
     */
    final RoomSQLiteQuery roomQuery;
    final AchievementDatabase2 database;
    /**
     * Result-set column names, one per AchievementEntry constructor argument; each must match a
     * column the query returns or call() fails while resolving indexes.
     */
    static String idColumn;
    static String col1NameColumn;
    static String col2NameColumn;
    static String col3NameColumn;
    static String col4NameColumn;
    static String col5NameColumn;
    static String col6NameColumn;
    static String col7NameColumn;
    static String col8NameColumn;
    static String col9NameColumn;
    static String col10NameColumn;
    static String col11NameColumn;
    static String col12NameColumn;
    static String col13NameColumn;
    static String col14NameColumn;
    static String col15NameColumn;
    static String col16NameColumn;
    /**
     * Message for the IllegalStateException raised when a row's second category value cannot be
     * converted.
     */
    static String nullStateMessage;

    /**
     * With true, a nested false call runs the same assignments first, so every field is written
     * twice; with false each is written once.
     */
    public static void initColumnNames(boolean z) {
        if (z) {
            initColumnNames(false);
        }
        col6NameColumn = StringDecoder.decode("");
        col16NameColumn = StringDecoder.decode("");
        nullStateMessage = StringDecoder.decode("");
        col11NameColumn = StringDecoder.decode("");
        col1NameColumn = StringDecoder.decode("");
        col12NameColumn = StringDecoder.decode("");
        col5NameColumn = StringDecoder.decode("");
        col13NameColumn = StringDecoder.decode("");
        idColumn = StringDecoder.decode("");
        col7NameColumn = StringDecoder.decode("");
        col9NameColumn = StringDecoder.decode("");
        col4NameColumn = StringDecoder.decode("");
        col15NameColumn = StringDecoder.decode("");
        col3NameColumn = StringDecoder.decode("");
        col2NameColumn = StringDecoder.decode("");
        col8NameColumn = StringDecoder.decode("");
        col10NameColumn = StringDecoder.decode("");
        col14NameColumn = StringDecoder.decode("");
    }

    static {
        // Runs at class load, so the names are set before any call() can read them.
        initColumnNames(false);
    }

    public AchievementEntryQueryOne(AchievementDatabase2 achievementDatabase2, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = achievementDatabase2;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<AchievementEntry> call() {
        // False and null mean no copy of the cursor and no cancellation signal.
        Cursor query = DBUtil.query(this.database.roomDatabase, this.roomQuery, false, null);
        try {
            // Indexes are looked up once rather than per row; a name the result lacks throws
            // IllegalArgumentException before any row is read, and the finally block still cleans
            // up.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, idColumn);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, col1NameColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, col2NameColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, col3NameColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, col4NameColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, col5NameColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, col6NameColumn);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, col7NameColumn);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, col8NameColumn);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, col9NameColumn);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, col10NameColumn);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, col11NameColumn);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, col12NameColumn);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, col13NameColumn);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, col14NameColumn);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, col15NameColumn);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, col16NameColumn);
            // Presized to the row count; an empty result skips the loop and returns an empty list.
            ArrayList<AchievementEntry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String id = query.getString(columnIndexOrThrow);
                String col1Value = query.getString(columnIndexOrThrow2);
                // Nullable text columns go through isNull so SQL NULL becomes Java null; id and
                // col1 above are read without that check.
                String col2Value = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String col3Value = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String col4Value = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String col5Value = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String col6Value = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // Boxed into Long so a NULL stays distinct from 0.
                Long col7Value = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                Long col8Value = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                Long col9Value = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                int col10Value = query.getInt(columnIndexOrThrow11);
                // getClass() here only dereferences converters, so a null converters field throws
                // NullPointerException before the conversion.
                this.database.converters.getClass();
                // The stored int is an ordinal: 0 gives the first declared constant, while a
                // negative value or one at least values().length, such as 5 with five constants,
                // throws ArrayIndexOutOfBoundsException.
                AchievementCategory achievementCategory = AchievementCategory.values()[col10Value];
                String col11Value;
                if (query.isNull(columnIndexOrThrow12)) {
                    col11Value = null;
                } else {
                    col11Value = query.getString(columnIndexOrThrow12);
                }
                long col12Value = query.getLong(columnIndexOrThrow13);
                int col13Value = query.getInt(columnIndexOrThrow14);
                this.database.converters.getClass();
                AchievementCategory2 achievementCategory2 = AchievementConverters.fromInt(col13Value);
                // A null result aborts the whole read and the rows already built are discarded; no
                // partial list is returned.
                if (achievementCategory2 == null) {
                    throw new IllegalStateException(nullStateMessage);
                }
                int col14Value = query.getInt(columnIndexOrThrow15);
                int col15Value = query.getInt(columnIndexOrThrow16);
                int col16Value = query.getInt(columnIndexOrThrow17);
                // Arguments follow the column order, with the two enums standing in for the raw
                // col10 and col13 ints.
                arrayList.add(new AchievementEntry(id, col1Value, col2Value, col3Value, col4Value, col5Value, col6Value, col7Value, col8Value, col9Value, achievementCategory, col11Value, col12Value, achievementCategory2, col14Value, col15Value, col16Value));
            }
            return arrayList;
        } finally {
            // Runs after success and after any exception, closing the cursor and handing the
            // statement back to Room's pool.
            query.close();
            this.roomQuery.release();
        }
    }
}
