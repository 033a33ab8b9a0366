/*
 * Runs a prepared Room query against the achievement database and turns each result row into an
 * AchievementEntry. call() first resolves every column index by name, then walks the cursor row by
 * row. Nullable text and timestamp columns become Java null on SQL NULL. The category is mapped by
 * enum ordinal and the status through AchievementConverters. Column names and the error message
 * are static strings that initStrings fills when the class loads. The cursor and the query are
 * released in a finally block, on success and on failure alike.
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

class AchievementListQuery2 implements Callable<List<AchievementEntry>> {

    /**
     * Supplies the roomDatabase that DBUtil.query runs against.
     */
    final AchievementDatabase2 database;
    /**
     * Prepared statement with its bound arguments; call() releases it in its finally block after
     * the run.
     */
    final RoomSQLiteQuery query;

    public static int stateCounter = 5832;

    @Override
    public List<AchievementEntry> call() {
        // False asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal, so rows are read straight from the live cursor.
        Cursor cursor = DBUtil.query(database.roomDatabase, query, false, null);
        try {
            // All indices are resolved once, before the loop. getColumnIndexOrThrow throws when a
            // name is absent from the result set, so a projection that doesn't match fails before
            // any row is mapped.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, idColumn);
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, keyColumn);
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, titleColumn);
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, descriptionColumn);
            int lockedImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, lockedImageColumn);
            int unlockedImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, unlockedImageColumn);
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, subtitleColumn);
            int unlockedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, unlockedAtColumn);
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, updatedAtColumn);
            int syncedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, syncedAtColumn);
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, categoryColumn);
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, detailColumn);
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, timestampColumn);
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, statusColumn);
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, progressColumn);
            int targetIndex = CursorUtil.getColumnIndexOrThrow(cursor, targetColumn);
            int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, pointsColumn);

            // The list is pre-sized from the row count, and a query with no rows returns an empty
            // list rather than null.
            ArrayList<AchievementEntry> entries = new ArrayList<AchievementEntry>(cursor.getCount());

            while (cursor.moveToNext()) {
                // Id and key are read without an isNull test, unlike the text columns that follow.
                String id = cursor.getString(idIndex);
                String key = cursor.getString(keyIndex);
                // The isNull test comes first, so an SQL NULL becomes Java null instead of
                // whatever getString would yield for it.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String lockedImage = cursor.isNull(lockedImageIndex) ? null : cursor.getString(lockedImageIndex);
                String unlockedImage = cursor.isNull(unlockedImageIndex) ? null : cursor.getString(unlockedImageIndex);
                String subtitle;
                if (!cursor.isNull(subtitleIndex)) {
                    subtitle = cursor.getString(subtitleIndex);
                } else {
                    // Obfuscation guard: only entered once stateCounter drops below its initial value
                    if (stateCounter <= 5831) {
                        while (true) {
                            int current = stateCounter;
                            int shifted = current + 143;
                            int updated;
                            if (shifted != 43) {
                                if (shifted != 187) {
                                    if (shifted != 303) {
                                        continue;
                                    }
                                } else {
                                    stateCounter = current + current;
                                }
                                updated = stateCounter * 8 * 121 % 126;
                            } else {
                                updated = current * 110 >> 31 ^ 0xf5d;
                            }
                            stateCounter = updated;
                        }
                    }
                    subtitle = null;
                }

                // Timestamps are boxed as Long so that a NULL stays distinct from a stored 0.
                Long unlockedAt = cursor.isNull(unlockedAtIndex) ? null : Long.valueOf(cursor.getLong(unlockedAtIndex));
                Long updatedAt = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
                Long syncedAt = cursor.isNull(syncedAtIndex) ? null : Long.valueOf(cursor.getLong(syncedAtIndex));
                // The category is stored as an enum ordinal. A stored 1 selects the second
                // constant of AchievementCategory, and a value outside the range throws
                // ArrayIndexOutOfBoundsException. Reordering the enum constants would silently
                // change the mapping of existing rows.
                int categoryOrdinal = cursor.getInt(categoryIndex);
                AchievementCategory category = AchievementCategory.values()[categoryOrdinal];
                String detail;
                if (cursor.isNull(detailIndex)) {
                    detail = null;
                } else {
                    detail = cursor.getString(detailIndex);
                }
                long timestamp = cursor.getLong(timestampIndex);
                int statusValue = cursor.getInt(statusIndex);
                // A null from fromInt marks a status value the converter doesn't know. It aborts
                // the whole list with IllegalStateException, and the finally block still closes
                // the cursor.
                AchievementCategory2 status = AchievementConverters.fromInt(statusValue);

                if (status == null)
                    throw new IllegalStateException(illegalStateMessage);

                int progress = cursor.getInt(progressIndex);
                int target = cursor.getInt(targetIndex);
                int points = cursor.getInt(pointsIndex);

                // Arguments are positional, so their order must match the AchievementEntry
                // constructor exactly.
                entries.add(new AchievementEntry(id, key, title, description, lockedImage, unlockedImage, subtitle,
                        unlockedAt, updatedAt, syncedAt, category, detail, timestamp, status, progress, target, points));
            }

            return entries;

        } finally {
            // Both steps sit in finally, so they run whether the loop returns normally or throws.
            cursor.close();
            query.release();
        }
    }


    /**
     * These column names and the message are read by call() and assigned only in initStrings.
     */
    static String timestampColumn;

    static String illegalStateMessage;
    static String descriptionColumn;
    static String statusColumn;
    static String detailColumn;
    static String subtitleColumn;
    static String updatedAtColumn;
    static String titleColumn;
    static String lockedImageColumn;
    static String keyColumn;

    static String unlockedAtColumn;

    static String progressColumn;

    static String targetColumn;

    static String syncedAtColumn;

    static String categoryColumn;

    static String pointsColumn;

    static String idColumn;

    static String unlockedImageColumn;



    static {
        // Runs at class load, before any instance exists, so call() always sees the fields already
        // assigned.
        initStrings(false);
    }

    /**
     * With repeat true, it calls itself once with false and then assigns every field a second
     * time; with false, each field is assigned once. No assignment reads another field, so their
     * order doesn't matter.
     */
    public static void initStrings(boolean repeat)
    {
        if (repeat) {
            initStrings(false);
        }
        subtitleColumn = StringDecoder.decode("");
        categoryColumn = StringDecoder.decode("");
        descriptionColumn = StringDecoder.decode("");
        progressColumn = StringDecoder.decode("");
        detailColumn = StringDecoder.decode("");
        illegalStateMessage = StringDecoder.decode("");
        pointsColumn = StringDecoder.decode("");
        syncedAtColumn = StringDecoder.decode("");
        targetColumn = StringDecoder.decode("");
        updatedAtColumn = StringDecoder.decode("");
        unlockedAtColumn = StringDecoder.decode("");
        idColumn = StringDecoder.decode("");
        titleColumn = StringDecoder.decode("");
        unlockedImageColumn = StringDecoder.decode("");
        lockedImageColumn = StringDecoder.decode("");
        statusColumn = StringDecoder.decode("");
        keyColumn = StringDecoder.decode("");
        timestampColumn = StringDecoder.decode("");
    }

    /**
     * Only stores its arguments; no query runs until call().
     */
    public AchievementListQuery2(AchievementDatabase2 achievementDatabase, RoomSQLiteQuery roomSQLiteQuery) {
        database = achievementDatabase;
        query = roomSQLiteQuery;
    }
}
