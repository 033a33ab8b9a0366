/*
 * Provides a Room SharedSQLiteStatement whose SQL comes from a static field filled by
 * Migration1To2.xorDecode when the class loads; createQuery returns that field.
 */
package app.alrenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementTwo extends SharedSQLiteStatement {

    final ZenvaDexDao database;

    static {
        initStatementTwo(false);
    }

    /**
     * With restart true the assignment runs twice and stores the same text.
     */
    public static void initStatementTwo(boolean restart) {
        if (restart) {
            initStatementTwo(false);
        }
        statementTwoSql = Migration1To2.xorDecode("");
    }

    static String statementTwoSql;

    @Override
    public String createQuery() {
        return statementTwoSql;
    }

    public SlotStatementTwo(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
