/*
 * Maps the rows of a prepared Room query to AchievementEntry objects, using the same steps as
 * AchievementEntriesCallable but with its own static column-name fields. call() opens a cursor
 * without copying and resolves seventeen column indices once. It converts each row, with null
 * checks on the optional columns and conversions for category and rarity, and closes the cursor in
 * a finally block. initColumnNames fills the names at class load, and finalize() releases the
 * query.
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

class AchievementEntriesQuery implements Callable<List<AchievementEntry>> {
    final AchievementDatabase2 database;
    final RoomSQLiteQuery query;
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
    static String missingStatusMessage;

    /**
     * The acquired query is kept and released later in finalize(), so it should not be released by
     * the caller while this object can still run call().
     */
    public AchievementEntriesQuery(AchievementDatabase2 achievementDatabase2, RoomSQLiteQuery acquire) {
        this.database = achievementDatabase2;
        this.query = acquire;
    }

    @Override
    public List<AchievementEntry> call() {
        // maybeCopy is false and no cancellation signal is given, so the cursor is used as
        // returned.
        Cursor query2 = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            // Suffix numbers follow lookup order: no suffix is the id, 11 is kindColumn for the
            // category and 12 is extraColumn for the parent id; any missing column throws
            // IllegalArgumentException before rows are read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, entryIdColumn);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, entryNameColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, descriptionColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, iconColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, detailColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, stateColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, imageColumn);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, pointsColumn);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, goalColumn);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, progressColumn);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, kindColumn);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, extraColumn);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, timestampColumn);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, rarityColumn);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, orderColumn);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, levelColumn);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, flagsColumn);
            // Sized to the row count; no rows gives an empty list.
            ArrayList<AchievementEntry> arrayList = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                String entryId = query2.getString(columnIndexOrThrow);
                String entryName = query2.getString(columnIndexOrThrow2);
                // Optional columns use isNull first so a NULL cell becomes null instead of a value
                // read from an empty cell.
                String description = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                String icon = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                String detail = query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5);
                String state = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                String image = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                Long points = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                Long goal = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                Long progress = query2.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow10));
                int categoryInt = query2.getInt(columnIndexOrThrow11);
                // Ordinal lookup: 2 gives the third constant, and a value past the last constant
                // throws ArrayIndexOutOfBoundsException.
                AchievementCategory category = AchievementCategory.values()[categoryInt];
                String entryParentId = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                long timestamp = query2.getLong(columnIndexOrThrow13);
                int rarityInt = query2.getInt(columnIndexOrThrow14);
                AchievementCategory2 rarity = AchievementConverters.fromInt(rarityInt);
                // A rarity integer that fromInt cannot convert aborts the whole call, after which
                // finally still closes the cursor.
                if (rarity == null) {
                    throw new IllegalStateException(missingStatusMessage);
                }
                int order = query2.getInt(columnIndexOrThrow15);
                int level = query2.getInt(columnIndexOrThrow16);
                int flags = query2.getInt(columnIndexOrThrow17);
                // Arguments are in constructor order, not column lookup order.
                arrayList.add(new AchievementEntry(entryId, entryName, description, icon, detail, state, image, points, goal, progress, category, entryParentId, timestamp, rarity, order, level, flags));
            }
            return arrayList;
        } finally {
            query2.close();
        }
    }

    @Override
    public void finalize() {
        // Releases the query only when this object is collected, so repeated call() invocations
        // can reuse it.
        this.query.release();
    }


    /**
     * With zb true it recurses once with false, then assigns all 18 fields a second time; the
     * static initializer passes false, so each is set once.
     */
    public static void initColumnNames(boolean zb) {
        if (zb) {
            initColumnNames(false);
        }
        stateColumn = FragmentBAdapter.$callMethod("");
        orderColumn = FragmentBAdapter.$callMethod("");
        missingStatusMessage = FragmentBAdapter.$callMethod("");
        entryNameColumn = FragmentBAdapter.$callMethod("");
        flagsColumn = FragmentBAdapter.$callMethod("");
        pointsColumn = FragmentBAdapter.$callMethod("");
        rarityColumn = FragmentBAdapter.$callMethod("");
        descriptionColumn = FragmentBAdapter.$callMethod("");
        imageColumn = FragmentBAdapter.$callMethod("");
        progressColumn = FragmentBAdapter.$callMethod("");
        extraColumn = FragmentBAdapter.$callMethod("");
        kindColumn = FragmentBAdapter.$callMethod("");
        iconColumn = FragmentBAdapter.$callMethod("");
        goalColumn = FragmentBAdapter.$callMethod("");
        entryIdColumn = FragmentBAdapter.$callMethod("");
        levelColumn = FragmentBAdapter.$callMethod("");
        detailColumn = FragmentBAdapter.$callMethod("");
        timestampColumn = FragmentBAdapter.$callMethod("");
    }


    static {
        // Fills the names at class initialization, before any call() looks them up.
        initColumnNames(false);
    }
}
