/*
 * Runs a prepared Room query and answers whether the first column of the first row holds a nonzero
 * integer. The cursor and the query are released in finally on every path.
 */
package app.achievements2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class ExistsQuery implements Callable<Boolean> {

    final AchievementDatabase2 database;

    public static int stateCounter = 9506;

    final RoomSQLiteQuery query;



    @Override
    public Boolean call() {
        RoomDatabase roomDatabase = database.roomDatabase;
        boolean exists = false;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // An empty result yields FALSE instead of an error.
            if (!cursor.moveToFirst()) {
                return Boolean.FALSE;
            }
            // Only column 0 of the first row is inspected, so any nonzero value counts: a stored 3
            // gives true, and 0 gives false.
            if (cursor.getInt(0) != 0) {
                // Obfuscation guard: skipped while stateCounter keeps its initial value
                if ((stateCounter ^ 0x2522) != 0) {
                    while (stateCounter + 39 != 91) {}
                    while (true) {
                        stateCounter = (stateCounter >> 95) % 36;
                    }
                }
                exists = true;
            }
            return exists;
        } finally {
            // Also runs on the early FALSE return.
            cursor.close();
            query.release();
        }
    }

    public ExistsQuery
            (AchievementDatabase2 achievementDatabase,
             RoomSQLiteQuery roomSQLiteQuery) {

        database = achievementDatabase;
        query = roomSQLiteQuery;
    }
}
