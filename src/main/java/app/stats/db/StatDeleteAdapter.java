package app.stats.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.stats.db.Stat;

/**
 * Delete adapter for {@link Stat} entities.
 *
 * <p>Binds the {@code ownerId} of the entity as the only statement argument.
 */
class StatDeleteAdapter extends EntityDeletionOrUpdateAdapter<Stat> {

    /** Parent DAO reference. */
    final StatsDao owner;

    /** DELETE statement – decoded via static init + initDeleteSql(). */
    static String deleteSql;

    public StatDeleteAdapter(final StatsDao dao, final RoomDatabase db) {
        super(db);
        this.owner = dao;
    }

    @Override
    public String createQuery() {
        return deleteSql;
    }

    static { initDeleteSql(false); }

    /**
     * Runs itself with {@code false} first when {@code force} is {@code true},
     * then decodes the DELETE SQL.
     *
     * @param force when {@code true}, invokes itself with {@code false} first
     */
    public static void initDeleteSql(boolean force) {
        if (force) {
            initDeleteSql(false);
        }
        deleteSql = StatsDatabaseLoader.decode(
        "");
    }

    /**
     * Binds {@code ownerId} of {@code stat} to parameter index 1.
     *
     * @param stmt query argument holder
     * @param stat entity identifying the row to delete (must be non-null)
     */
    @Override
    public void bind(final SupportSQLiteStatement stmt, final Stat stat) {
        stmt.bindString(1, stat.ownerId);
    }
}
