package app.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.stats.db.Stat;
import com.netflix.games.progression.stats.db.StatsDatabase;

import java.util.ArrayList;

import dao.StatsDaoApi;

/**
 * Data Access Object for {@link Stat} rows.
 *
 * <p>Holds an insertion adapter, a delete adapter and a shared statement,
 * and runs a select query whose SQL and column names are decoded at class load.
 */
public final class StatsDao implements StatsDaoApi {

    public final RoomDatabase database;

    /** Insertion adapter for {@link Stat} entities. */
    public final EntityInsertionAdapter statInsertAdapter;

    /** Delete adapter for {@link Stat} entities. */
    public final EntityDeletionOrUpdateAdapter statDeleteAdapter;

    /** Shared statement. */
    public final SharedSQLiteStatement retryUpdateStatement;

    /** Column names decoded by initQueries(). */
    static String ownerIdColumn;
    static String nameColumn;
    static String categoryColumn;
    static String createdAtColumn;
    static String updatedAtColumn;
    static String countColumn;
    static String versionColumn;

    /** SELECT query – decoded via the static init + initQueries(). */
    static String selectSql;

    static { initQueries(false); }

    /**
     * Wires all three DML helpers to the supplied {@code database}.
     *
     * @param database host database instance
     */
    public StatsDao(final StatsDatabase database) {
        this.database = database;
        this.statInsertAdapter = new StatInsertionAdapter(this, database);
        this.statDeleteAdapter = new StatDeleteAdapter(this, database);
        this.retryUpdateStatement = new StatSharedStatement(this, database);
    }

    /**
     * Runs itself with {@code false} first when {@code flag} is {@code true},
     * then decodes the SELECT query and column constants.
     *
     * @param flag when {@code true}, invokes itself with {@code false} first
     */
    public static void initQueries(boolean flag) {
        if (flag) {
            initQueries(false);
        }
        selectSql = StatsDatabaseLoader.decode(
        "");
        versionColumn = StatsDatabaseLoader.decode("");
        countColumn = StatsDatabaseLoader.decode("");
        ownerIdColumn = StatsDatabaseLoader.decode("");
        categoryColumn = StatsDatabaseLoader.decode("");
        createdAtColumn = StatsDatabaseLoader.decode("");
        nameColumn = StatsDatabaseLoader.decode("");
        updatedAtColumn = StatsDatabaseLoader.decode("");
    }

    /**
     * Runs the select query with {@code argument} bound as its only
     * parameter and maps every row to a {@link Stat}.
     *
     * @param argument value bound to the query
     * @return list of matching rows; never {@code null}
     */
    public final ArrayList<Stat> queryStats(final String argument) {
        String sql = selectSql;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindString(1, argument);
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, ownerIdColumn);
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, nameColumn);
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, categoryColumn);
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, createdAtColumn);
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, updatedAtColumn);
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, countColumn);
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, versionColumn);
            ArrayList<Stat> results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Stat row = new Stat(
                    cursor.getString(ownerIdIndex),
                    cursor.getString(nameIndex),
                    cursor.getString(categoryIndex),
                    cursor.getLong(createdAtIndex),
                    cursor.getLong(updatedAtIndex),
                    cursor.getInt(countIndex),
                    cursor.getLong(versionIndex)
                );
                results.add(row);
            }
            return results;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
