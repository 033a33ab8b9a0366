/*
 * Room migration from schema version 1 to 2 that executes a single SQL statement. The static
 * initializer loads that statement into migrationSql when the class is loaded.
 */
package app.achievements2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {


    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL(migrationSql);
    }

    static String migrationSql;

    public Migration1To2() {
        // These are the start and end versions Room matches against a version-1 database when it
        // opens it.
        super(1, 2);
    }

    public static void initSql(boolean repeat)
    {
        if (repeat) {
            initSql(false);
        }

        migrationSql = StringDecoder.decode("");
    }



    static {
        initSql(false);
    }
}
