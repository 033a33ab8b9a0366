/*
 * Gives Room's SharedSQLiteStatement its SQL through createQuery, with the text decoded by
 * Migration1To2.xorDecode when the class loads; Room prepares the statement from that text.
 */
package app.alrenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementFour extends SharedSQLiteStatement {

    final ZenvaDexDao database;

    static {
        initStatementFour(false);
    }

    /**
     * With restart true the SQL is decoded twice to the same string.
     */
    public static void initStatementFour(boolean restart) {
        if (restart) {
            initStatementFour(false);
        }
        statementFourSql = Migration1To2.xorDecode("");
    }

    static String statementFourSql;

    @Override
    public String createQuery() {
        return statementFourSql;
    }

    public SlotStatementFour(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
