/*
 * Runs a prepared Room query and turns each result row into an AchievementEntry. call() opens a
 * cursor on the database's roomDatabase and resolves seventeen column indices from static
 * column-name strings. It then reads each row: nullable text and number columns become null, and
 * two integer columns are converted into AchievementCategory and AchievementCategory2 values. The
 * cursor is closed whether call() returns or throws. The column names and an error message are
 * static fields that initStrings fills when the class loads, so every instance shares them, and
 * finalize() releases the query.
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

class AchievementEntriesCallable implements Callable<List<AchievementEntry>> {
    final AchievementDatabase2 database;
    /**
     * Read by every call() and released only in finalize(), so one instance can run call() more
     * than once while it is still reachable.
     */
    final RoomSQLiteQuery query;
    /**
     * Column names shared by all instances; they stay null until the static initializer runs
     * initStrings, and call() matches each one against the cursor by name rather than by position.
     */
    static String entryIdColumn;
    static String entryNameColumn;
    static String goalColumn;
    static String timestampColumn;
    static String rarityColumn;
    static String levelColumn;
    static String imageColumn;
    static String iconColumn;
    static String progressColumn;
    static String descriptionColumn;
    static String extraColumn;
    static String flagsColumn;
    static String stateColumn;
    static String kindColumn;
    static String orderColumn;
    static String detailColumn;
    static String pointsColumn;
    /**
     * Message of the IllegalStateException thrown when a row's rarity integer has no
     * AchievementCategory2 conversion.
     */
    static String missingStatusMessage;


    public AchievementEntriesCallable(AchievementDatabase2 database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<AchievementEntry> call() {
        // maybeCopy is false and no cancellation signal is passed, so the returned cursor is read
        // as is and this call cannot be cancelled from here.
        Cursor cursor = DBUtil.query(this.database.roomDatabase, query, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the result lacks that column, so a
            // query selecting too few columns fails before any row is read; all lookups happen
            // once, outside the row loop.
            int entryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, entryIdColumn);
            int entryNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, entryNameColumn);
            int descriptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, descriptionColumn);
            int iconColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, iconColumn);
            int detailColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, detailColumn);
            int stateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, stateColumn);
            int imageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, imageColumn);
            int pointsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, pointsColumn);
            int goalColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, goalColumn);
            int progressColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, progressColumn);
            // The value from kindColumn becomes the category and the one from extraColumn becomes
            // the parent id; both reach the entry by constructor position.
            int categoryColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, kindColumn);
            int entryParentIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, extraColumn);
            int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, timestampColumn);
            int rarityColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, rarityColumn);
            int orderColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, orderColumn);
            int levelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, levelColumn);
            int flagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, flagsColumn);

            // Sized to the row count up front; a result with no rows returns an empty list, not
            // null.
            List<AchievementEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Id and name are read without an isNull check, unlike the optional columns that
                // follow.
                String entryId = cursor.getString(entryIdColumnIndex);
                String entryName = cursor.getString(entryNameColumnIndex);
                String description = !cursor.isNull(descriptionColumnIndex)
                        ? cursor.getString(descriptionColumnIndex)
                        : null;
                String icon = !cursor.isNull(iconColumnIndex)
                        ? cursor.getString(iconColumnIndex)
                        : null;
                String detail = !cursor.isNull(detailColumnIndex)
                        ? cursor.getString(detailColumnIndex)
                        : null;
                String state = !cursor.isNull(stateColumnIndex)
                        ? cursor.getString(stateColumnIndex)
                        : null;
                String image = !cursor.isNull(imageColumnIndex)
                        ? cursor.getString(imageColumnIndex)
                        : null;
                // Checking isNull before getLong makes a NULL cell a null Long rather than
                // whatever getLong returns for it, so a missing value stays distinct from a stored
                // zero.
                Long points = cursor.isNull(pointsColumnIndex)
                        ? null
                        : cursor.getLong(pointsColumnIndex);
                Long goal = cursor.isNull(goalColumnIndex)
                        ? null
                        : cursor.getLong(goalColumnIndex);
                Long progress;
                if (!cursor.isNull(progressColumnIndex)) {
                    progress = cursor.getLong(progressColumnIndex);
                } else {
                    // Obfuscation counter update; does not affect the row values
                    if (stateCounter <= 7667) {
                        int counter;
                        do {
                            counter = stateCounter;
                        } while (counter + 221 != 57);
                        stateCounter = counter ^ 0xd53;
                    }
                    // Whatever the counter block does, a NULL progress cell always ends as null
                    // here, the same as points and goal.
                    progress = null;
                }
                int categoryInt = cursor.getInt(categoryColumnIndex);
                // The stored integer is used as an ordinal: 0 gives the first AchievementCategory
                // constant, 1 the second, and a value outside the enum's range throws
                // ArrayIndexOutOfBoundsException, which discards every row built so far.
                AchievementCategory category = AchievementCategory.values()[categoryInt];
                String entryParentId2;
                if (!cursor.isNull(entryParentIdColumnIndex)) {
                    entryParentId2 = cursor.getString(entryParentIdColumnIndex);
                } else {
                    // Obfuscation counter update; does not affect the row values
                    if (stateCounter <= 7667) {
                        while (true) {
                            int counter = stateCounter;
                            int shifted = counter + 247;
                            if (shifted != 16) {
                                if (shifted != 146) {
                                    if (shifted != 260) {
                                        continue;
                                    }
                                    stateCounter = counter * 21;
                                    continue;
                                }
                            } else {
                                stateCounter = (counter ^ 0xc98) % 92 >> 52;
                            }
                            stateCounter = (stateCounter ^ 0xc46) + counter;
                            break;
                        }
                    }
                    // A NULL parent id cell yields null no matter what the counter block did.
                    entryParentId2 = null;
                }
                // Timestamp, order, level and flags are primitives, read with no isNull check.
                long timestamp = cursor.getLong(timestampColumnIndex);
                int rarityInt = cursor.getInt(rarityColumnIndex);
                // Rarity goes through AchievementConverters.fromInt rather than an ordinal lookup;
                // a null result throws, dropping the partial list, while the finally block still
                // closes the cursor.
                AchievementCategory2 rarity = AchievementConverters.fromInt(rarityInt);
                if (rarity == null) {
                    throw new IllegalStateException(missingStatusMessage);
                } else {
                    int order = cursor.getInt(orderColumnIndex);
                    int level = cursor.getInt(levelColumnIndex);
                    int flags = cursor.getInt(flagsColumnIndex);
                    // Arguments follow the constructor's order, which differs from the order in
                    // which the column indices were looked up.
                    entries.add(
                            new AchievementEntry(
                                    entryId,
                                    entryName,
                                    description,
                                    icon,
                                    detail,
                                    state,
                                    image,
                                    points,
                                    goal,
                                    progress,
                                    category,
                                    entryParentId2,
                                    timestamp,
                                    rarity,
                                    order,
                                    level,
                                    flags));
                }

            }
            return entries;
        } finally {
            // Runs on both return and exception, so a failed column lookup or conversion still
            // closes the cursor.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is released only when this object is collected, which keeps it usable for
        // repeated call() invocations until then.
        query.release();
    }

    /**
     * Shared by all instances; call() reads and writes it in the NULL branches for progress and
     * parent id.
     */
    public static int stateCounter = 7668;


    /**
     * With zb true it first calls itself with false and then assigns all 18 fields again, so each
     * is set twice; with false each is set once, every value coming from
     * FragmentBAdapter.$callMethod.
     */
    public static void initStrings(boolean zb) {
        if (zb) {
            initStrings(false);
        }
        imageColumn = FragmentBAdapter.$callMethod("");
        entryNameColumn = FragmentBAdapter.$callMethod("");
        levelColumn = FragmentBAdapter.$callMethod("");
        timestampColumn = FragmentBAdapter.$callMethod("");
        entryIdColumn = FragmentBAdapter.$callMethod("");
        stateColumn = FragmentBAdapter.$callMethod("");
        flagsColumn = FragmentBAdapter.$callMethod("");
        progressColumn = FragmentBAdapter.$callMethod("");
        iconColumn = FragmentBAdapter.$callMethod("");
        extraColumn = FragmentBAdapter.$callMethod("");
        descriptionColumn = FragmentBAdapter.$callMethod("");
        detailColumn = FragmentBAdapter.$callMethod("");
        goalColumn = FragmentBAdapter.$callMethod("");
        kindColumn = FragmentBAdapter.$callMethod("");
        rarityColumn = FragmentBAdapter.$callMethod("");
        orderColumn = FragmentBAdapter.$callMethod("");
        pointsColumn = FragmentBAdapter.$callMethod("");
        // Assigned alongside the column names, so it is ready before any row whose rarity fails to
        // convert needs it.
        missingStatusMessage = FragmentBAdapter.$callMethod("");
    }


    static {
        // Runs once at class initialization, before any instance's call() can read the column
        // names.
        initStrings(false);
    }
}
