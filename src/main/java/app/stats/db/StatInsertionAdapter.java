package app.stats.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.stats.db.Stat;

/**
 * Insertion adapter for {@link Stat} entities.
 *
 * Binds every field of a {@link Stat} entity onto a pre-compiled
 * {@link SupportSQLiteStatement}.
 */
class StatInsertionAdapter extends EntityInsertionAdapter<Stat> {

    /** Parent DAO. */
    final StatsDao owner;

    /** INSERT statement – decoded when the class is loaded. */
    static String insertSql;

    public StatInsertionAdapter(final StatsDao dao, final RoomDatabase db) {
        super(db);
        this.owner = dao;
    }

    /**
     * Returns the decoded INSERT SQL.
     *
     * @return SQL string
     */
    @Override
    public String createQuery() {
        return insertSql;
    }

    /** Static initialiser delegate. */
    public static void initInsertSql(boolean applyCipher) {
        if (applyCipher) {
            initInsertSql(false);
        }
        insertSql = StatsDatabaseLoader.decode(
        "");
    }

    static { initInsertSql(false); }

    /**
     * Binds the seven fields of {@code stat} to the compiled statement.
     *
     * @param stmt compiled INSERT statement
     * @param stat entity to persist
     */
    @Override
    public void bind(final SupportSQLiteStatement stmt, final Stat stat) {
        stmt.bindString(1, stat.ownerId);
        stmt.bindString(2, stat.statName);
        stmt.bindString(3, stat.category);
        stmt.bindLong(4, stat.createdAt);
        stmt.bindLong(5, stat.updatedAt);
        stmt.bindLong(6, stat.count);
        stmt.bindLong(7, stat.version);
    }
}
