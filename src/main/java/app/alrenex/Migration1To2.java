/*
 * Runs one SQL string as the Room migration from schema version 1 to 2; the string is produced by
 * xorDecode when the class loads. The other classes here call the same xorDecode for their column
 * names and SQL, so whichever call comes first builds the shared key table.
 */
package app.alrenex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    
    static {
        initMigrationSql(false);
    }

    /**
     * With restart true the assignment runs twice with the same result, because xorKey is built
     * only once.
     */
    public static void initMigrationSql(boolean restart) {
        if (restart) {
            initMigrationSql(false);
        }
        migrationSql = xorDecode("");
    }

    static String migrationSql;
    public static char[] xorKey;

    public Migration1To2() {
        super(1, 2);
    }

    // Builds the key table once, then XORs each character with it.
    public static String xorDecode(String input) {
        if (xorKey == null) {
            xorKey = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // state stays within 0 to 62, so every key char does too; for i = 0 it becomes (3
                // + 3 + 7) % 63 = 13.
                state = (state + (state ^ i) + 7) % 63;
                xorKey[i] = (char) state;
            }
        }

        // Inputs longer than 32767 characters index past the key table and throw.
        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            result[i] += (char) (chars[i] ^ xorKey[i]);
        }

        return new String(result);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL(migrationSql);
    }
}
