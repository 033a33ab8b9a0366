/*
 * Runs a Room query when called and returns the first column of the first row as a Long, or 0 when
 * there are no rows. Afterwards the cursor is closed and the query released.
 */
package app.zenvadex.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class LongScalarQuery implements Callable<Long> {
    /**
     * The initial value 9862 equals 0x2686, so the XOR check in the catch block is zero.
     */
    public static int guardValue = 9862;
    final RoomSQLiteQuery query;
    final RequestDaoImpl database;

    public LongScalarQuery(RequestDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Long call() {
        Long value;
        RoomDatabase roomDatabase = this.database.db;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // An empty result returns 0L, the same value as a stored zero.
            value = query.moveToFirst() ? Long.valueOf(query.getLong(0)) : Long.valueOf(0L);
        } catch (Throwable e) {
            // Closes and rethrows while guardValue keeps its initial value; otherwise spins
            if ((guardValue ^ 0x2686) == 0) {
                query.close();
                this.query.release();
                throw e;
            }
            while (true) {
                int current = guardValue;
                if (current + 39 != 27) {
                    continue;
                }
                guardValue = (current + current >> 95) % 81;
            }
        }
        query.close();
        // release hands the RoomSQLiteQuery back to Room's pool, so each instance is meant for one
        // call.
        this.query.release();
        return value;
    }
}
