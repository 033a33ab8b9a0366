/*
 * Runs one prepared Room query and turns the first result row, if any, into an AchievementEntry,
 * or returns null when there are no rows. call looks up all seventeen column indexes by name,
 * reads optional columns with null checks, turns two stored integers into enum values, and builds
 * the entry. The column names and the error message are static strings that initColumnNames sets
 * from the static initializer before any instance can run. The cursor and the query are released
 * in finally on every exit, so the query has been released once call returns.
 */
package app.achievements2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.concurrent.Callable;

class AchievementEntryQuery implements Callable<AchievementEntry> {
    /**
     * Supplies the Room database that opens the cursor and the converters object that is touched
     * before each enum conversion.
     */
    final AchievementDatabase2 database;

    /**
     * Prepared query with its arguments already bound; the finally block in call releases it.
     */
    final RoomSQLiteQuery query;

    public AchievementEntryQuery(
            AchievementDatabase2 database,
            RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public AchievementEntry call() {
        // maybeCopy is false, so the cursor is used directly, and no cancellation signal is
        // passed.
        final Cursor cursor = DBUtil.query(database.roomDatabase, query, false, null);
        try {
            // All indexes are resolved before any row is read; getColumnIndexOrThrow throws
            // IllegalArgumentException for a name absent from the result, so a column mismatch
            // fails before an entry is built.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnId);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnTitle);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnSubtitle);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnIconUrl);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnLockedIconUrl);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnUnlockedIconUrl);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnProgressLabel);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnStartTime);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnEndTime);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnUnlockTime);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnTypeOrdinal);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnGroupName);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnSortOrder);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnCategoryOrdinal);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnPointsA);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnPointsB);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, AchievementEntryQuery.columnPointsC);
            // Stays null when the cursor is empty, and that null is what call returns for no
            // match.
            AchievementEntry achievementEntry = null;
            Long valueOf;
            // Only the first row is mapped; any later rows are ignored.
            if (cursor.moveToFirst()) {
                // Id and title are read without a null check, unlike the optional columns below,
                // which turn SQL NULL into Java null.
                String string = cursor.getString(columnIndexOrThrow);
                String string2 = cursor.getString(columnIndexOrThrow2);
                String string3 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string4 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string5 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string6 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string7 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                // Times are boxed as Long so that a NULL column stays null rather than becoming a
                // number.
                Long valueOf2 = cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8));
                if (cursor.isNull(columnIndexOrThrow9)) {
                    // Guard that only spins when the counter has been lowered below its initial value.
                    if (guardCounterD <= 6577) {
                        while (guardCounterD + 195 != 87) {}
                        while (true) {
                            guardCounterD = guardCounterD % 124 % 7 ^ 0x1439;
                        }
                    }
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(cursor.getLong(columnIndexOrThrow9));
                }
                Long valueOf3;
                if (cursor.isNull(columnIndexOrThrow10)) {
                    valueOf3 = null;
                } else {
                    valueOf3 = Long.valueOf(cursor.getLong(columnIndexOrThrow10));
                }
                // The type is stored as an enum ordinal; values()[i] throws
                // ArrayIndexOutOfBoundsException for a stored value outside 0 to values().length -
                // 1, for example 5 when only 3 constants exist.
                int i = cursor.getInt(columnIndexOrThrow11);
                // The result of getClass is unused; the call throws NullPointerException if
                // converters is null.
                database.converters.getClass();
                AchievementCategory achievementCategoryValues = AchievementCategory.values()[i];
                String string8 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                long j = cursor.getLong(columnIndexOrThrow13);
                int i2 = cursor.getInt(columnIndexOrThrow14);
                database.converters.getClass();
                // Category goes through AchievementConverters.fromInt instead of an ordinal index,
                // and a null result means the stored int matched no category.
                AchievementCategory2 achievementCategoryFromInt = AchievementConverters.fromInt(i2);
                if (achievementCategoryFromInt != null) {
                    // Arguments follow the AchievementEntry constructor order; the three point
                    // values are read straight from the cursor here.
                    achievementEntry = new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf2, valueOf, valueOf3, achievementCategoryValues, string8, j, achievementCategoryFromInt, cursor.getInt(columnIndexOrThrow15), cursor.getInt(columnIndexOrThrow16), cursor.getInt(columnIndexOrThrow17));
                } else {
                    // Thrown inside try, so finally still closes the cursor and releases the query
                    // on this path.
                    throw new IllegalStateException(AchievementEntryQuery.messageMissingCategory);
                }
            }
            return achievementEntry;
        } finally {
            // Runs on success, on the null result and on any exception, so neither the cursor nor
            // the query stays open.
            cursor.close();
            query.release();
        }
    }

    /**
     * Column names read by call; they stay null until initColumnNames runs, which the static
     * initializer does when the class is loaded.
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
     * Assigns every column name and the error message; when uninit is true it first calls itself
     * once with false, so each assignment runs twice.
     */
    public static void initColumnNames(boolean uninit) {
        if(uninit) {
            initColumnNames(false);
        }
        columnPointsC = StringDecoder.decode("");
        columnPointsB = StringDecoder.decode("");
        columnPointsA = StringDecoder.decode("");
        columnId = StringDecoder.decode("");
        messageMissingCategory = StringDecoder.decode("");
        columnUnlockedIconUrl = StringDecoder.decode("");
        columnProgressLabel = StringDecoder.decode("");
        columnCategoryOrdinal = StringDecoder.decode("");
        columnEndTime = StringDecoder.decode("");
        columnStartTime = StringDecoder.decode("");
        columnTypeOrdinal = StringDecoder.decode("");
        columnGroupName = StringDecoder.decode("");
        columnLockedIconUrl = StringDecoder.decode("");
        columnSortOrder = StringDecoder.decode("");
        columnIconUrl = StringDecoder.decode("");
        columnSubtitle = StringDecoder.decode("");
        columnUnlockTime = StringDecoder.decode("");
        columnTitle = StringDecoder.decode("");
    }

    static {
        // Class initialization runs before any instance exists, so call always sees the names
        // assigned.
        initColumnNames(false);
    }

    /**
     * Starts at 6578, one above the 6577 threshold tested in call, so that branch is skipped
     * unless other code lowers this public field.
     */
    public static int guardCounterD = 6578;

}
