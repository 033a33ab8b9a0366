/*
 * Room shared statement whose SQL text statementSql is decoded once in the static block after
 * stepCounter is reset to 7608. createQuery returns that cached text.
 */
package app.zenvadex.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RequestStatement extends SharedSQLiteStatement {
    static String statementSql;
    final RequestDaoImpl database;

    public static void initStatementSql(boolean flag) {
        if (flag) {
            initStatementSql(false);
        }
        statementSql = RequestEntryQuery.decodeString("");
    }

    static {
        RequestEntryQuery.stepCounter = 7608;
        initStatementSql(false);
    }

    public RequestStatement(RequestDaoImpl database, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    /**
     * Room compiles this text once per instance and reuses the statement across acquire and
     * release.
     */
    @Override
    public String createQuery() {
        return statementSql;
    }
}
