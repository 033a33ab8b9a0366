/*
 * Supplies the SQL for a Room SharedSQLiteStatement: the text is decoded into a static field at
 * class load, and createQuery returns it for Room to prepare.
 */
package app.alrenex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementThree extends SharedSQLiteStatement {

    final ZenvaDexDao database;

    static {
        initStatementThree(false);
    }

    /**
     * Calling with true repeats the decode and leaves the same string in place.
     */
    public static void initStatementThree(boolean restart) {
        if (restart) {
            initStatementThree(false);
        }
        statementThreeSql = Migration1To2.xorDecode("");
    }

    static String statementThreeSql;

    @Override
    public String createQuery() {
        return statementThreeSql;
    }

    public SlotStatementThree(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
