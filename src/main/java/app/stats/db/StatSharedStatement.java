package app.stats.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement used by {@link StatsDao}.
 *
 * <p>Extends {@link SharedSQLiteStatement} so a single compiled statement is
 * reused rather than being allocated on every call.
 */
class StatSharedStatement extends SharedSQLiteStatement {

    /** Parent DAO reference. */
    final StatsDao owner;

    /** Statement SQL – decoded via the static init + initStatementSql(). */
    static String statementSql;

    public StatSharedStatement(final StatsDao dao, final RoomDatabase db) {
        super(db);
        this.owner = dao;
    }

    @Override
    public String createQuery() {
        return statementSql;
    }

    static { initStatementSql(false); }

    /**
     * Runs itself with {@code false} first when {@code force} is {@code true},
     * then decodes the statement SQL.
     *
     * @param force when {@code true}, invokes itself with {@code false} first
     */
    public static void initStatementSql(boolean force) {
        if (force) {
            initStatementSql(false);
        }
        statementSql = StatsDatabaseLoader.decode(
        "");
    }
}
