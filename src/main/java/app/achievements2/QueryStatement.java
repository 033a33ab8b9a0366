/*
 * Room shared statement whose SQL is the static sqlText, assigned when the class loads. The
 * SharedSQLiteStatement base calls createQuery to obtain the text it compiles and reuses.
 */
package app.achievements2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class QueryStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return sqlText;
    }

    static String sqlText;

    final AchievementDatabase2 database;

    public QueryStatement
            (AchievementDatabase2 achievementDatabase,
             RoomDatabase roomDatabase) {
        // Gives the base class the database it compiles the statement against; the achievement
        // database is kept separately.
        super(roomDatabase);
        database = achievementDatabase;
    }

    /**
     * With repeat true, sqlText is assigned twice, and with false, once.
     */
    public static void initSql(boolean repeat)
    {
        if (repeat) {
            initSql(false);
        }

        sqlText = StringDecoder.decode("");

    }

    static {
        initSql(false);
    }
}
