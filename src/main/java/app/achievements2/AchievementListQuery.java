/*
 * Runs a prepared Room query and maps every result row to an AchievementEntry, returning them in
 * cursor order. It uses the same column names, null handling and enum conversions as
 * AchievementEntryQuery, but walks the whole cursor with moveToNext and collects the entries into
 * a list sized to the row count. The column names and the error message are static fields that
 * initColumnNames sets from the static initializer. The cursor and the query are released in
 * finally whether mapping succeeds or throws.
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

/**
 * call returns an empty list, never null, when the query matches no rows.
 */
class AchievementListQuery implements Callable<List<AchievementEntry>> {
    /**
     * Gives access to the Room database that runs the query and to the converters object checked
     * before each enum conversion.
     */
    final AchievementDatabase2 database;

    /**
     * Prepared, bound query that call releases in its finally block.
     */
    final RoomSQLiteQuery query;

    public AchievementListQuery(
            AchievementDatabase2 database,
            RoomSQLiteQuery query
    ) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<AchievementEntry> call() {
        // maybeCopy is false, so rows are read from the live cursor; no cancellation signal is
        // passed.
        final Cursor cursor = DBUtil.query(database.roomDatabase, query, false, null);
        try {
            // Indexes are resolved once for the whole loop; a column missing from the result
            // throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnId);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnTitle);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnSubtitle);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnIconUrl);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnLockedIconUrl);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnUnlockedIconUrl);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnProgressLabel);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnStartTime);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnEndTime);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnUnlockTime);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnTypeOrdinal);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnGroupName);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnSortOrder);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnCategoryOrdinal);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnPointsA);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnPointsB);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementListQuery.columnPointsC);
            // Capacity comes from getCount, so a 40-row result gets a list sized for 40 and the
            // list never grows during the loop.
            ArrayList<AchievementEntry> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0; the
            // loop stops after the last row.
            while (cursor.moveToNext()) {
                // Id and title are read without null checks; the optional columns below turn SQL
                // NULL into Java null.
                String string = cursor.getString(columnIndexOrThrow);
                String string2 = cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string4;
                // A NULL icon URL column gives a null string4; otherwise the column value is read
                // as a string.
                if (cursor.isNull(columnIndexOrThrow4)) {
                    // Guard that only spins when the counter has been lowered below its initial value.
                    if (guardCounterE <= 2501) {
                        while (true) {
                            int current = guardCounterE;
                            int shifted = current + 65;
                            if (shifted != 88) {
                                if (shifted != 193) {
                                    if (shifted != 330) {
                                        continue;
                                    }
                                    guardCounterE = current * 34;
                                }
                                while (true) {
                                    guardCounterE = guardCounterE % 111 % 115;
                                }
                            }
                            while (true) {
                                guardCounterE >>= 60;
                            }
                        }
                    }
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow4);
                }
                String string5 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string6 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string7 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                // The three time columns are boxed as Long so that NULL stays null rather than
                // becoming a number.
                Long valueOf = cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8));
                Long valueOf2 = cursor.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow9));
                Long valueOf3 = cursor.isNull(columnIndexOrThrow10) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow10));
                // The type is stored as an enum ordinal; a value outside 0 to values().length - 1,
                // such as 7 with 3 constants, throws ArrayIndexOutOfBoundsException and aborts the
                // whole list.
                int i = cursor.getInt(columnIndexOrThrow11);
                // The getClass result is unused; the call throws NullPointerException if
                // converters is null.
                database.converters.getClass();
                AchievementCategory achievementCategoryValues = AchievementCategory.values()[i];
                String string8 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                long j = cursor.getLong(columnIndexOrThrow13);
                int i2 = cursor.getInt(columnIndexOrThrow14);
                database.converters.getClass();
                // Category is decoded by AchievementConverters.fromInt, and a null result means
                // the stored value matched no category.
                AchievementCategory2 achievementCategoryFromInt = AchievementConverters.fromInt(i2);
                if (achievementCategoryFromInt != null) {
                    arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementCategoryValues, string8, j, achievementCategoryFromInt, cursor.getInt(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16), cursor.getInt(columnIndexOrThrow17)));
                } else {
                    // One unknown category ends the whole call; entries already added are
                    // discarded along with the list.
                    throw new IllegalStateException(AchievementListQuery.messageMissingCategory);
                }
            }
            return arrayList;
        } finally {
            // Runs on every exit, including the throw above, so the cursor is closed and the query
            // released.
            cursor.close();
            query.release();
        }
    }

    /**
     * Column names used by call; they are null until initColumnNames runs at class load.
     */
    static String columnId;
    static String columnIconUrl;
    static String columnLockedIconUrl;
    static String columnPointsA;
    static String columnPointsB;
    static String columnPointsC;
    static String columnProgressLabel;
    static String columnStartTime;
    static String columnEndTime;
    static String columnSubtitle;
    static String columnTitle;
    static String columnUnlockTime;
    static String columnUnlockedIconUrl;
    static String columnCategoryOrdinal;
    static String columnTypeOrdinal;
    static String columnSortOrder;
    static String columnGroupName;
    static String messageMissingCategory;

    /**
     * Sets each name and the error message; a true argument first calls this method once with
     * false, so every assignment runs twice.
     */
    public static void initColumnNames(boolean uninit) {
        if(uninit) {
            initColumnNames(false);
        }
        columnUnlockTime = StringDecoder.decode("");
        columnUnlockedIconUrl = StringDecoder.decode("");
        columnId = StringDecoder.decode("");
        columnSubtitle = StringDecoder.decode("");
        columnIconUrl = StringDecoder.decode("");
        columnStartTime = StringDecoder.decode("");
        columnTypeOrdinal = StringDecoder.decode("");
        columnPointsA = StringDecoder.decode("");
        columnPointsB = StringDecoder.decode("");
        columnTitle = StringDecoder.decode("");
        columnLockedIconUrl = StringDecoder.decode("");
        columnProgressLabel = StringDecoder.decode("");
        columnEndTime = StringDecoder.decode("");
        columnGroupName = StringDecoder.decode("");
        columnSortOrder = StringDecoder.decode("");
        columnPointsC = StringDecoder.decode("");
        columnCategoryOrdinal = StringDecoder.decode("");
        messageMissingCategory = StringDecoder.decode("");
    }


    static {
        // Class initialization runs before any instance exists, so call always sees the names
        // assigned.
        initColumnNames(false);
    }

    /**
     * Starts at 2502, one above the 2501 threshold tested in call, so that branch is skipped
     * unless other code lowers this public field.
     */
    public static int guardCounterE = 2502;
}
