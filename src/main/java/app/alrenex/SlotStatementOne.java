/*
 * Hands one SQL string, decoded at class load through Migration1To2.xorDecode, to Room's
 * SharedSQLiteStatement, which builds its statement from createQuery.
 */
package app.alrenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementOne extends SharedSQLiteStatement {

    final ZenvaDexDao database;

    static {
        initStatementOne(false);
    }

    /**
     * Passing true decodes the same text twice; the field ends identical.
     */
    public static void initStatementOne(boolean restart) {
        if (restart) {
            initStatementOne(false);
        }
        statementOneSql = Migration1To2.xorDecode("");
    }

    static String statementOneSql;

    @Override
    public String createQuery() {
        return statementOneSql;
    }

    public SlotStatementOne(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
