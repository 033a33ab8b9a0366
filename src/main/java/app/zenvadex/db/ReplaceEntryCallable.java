package app.zenvadex.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class ReplaceEntryCallable implements Callable<Unit> {
    final RequestDaoImpl database;
    final String key;
    final String tag;
    final String value;

    public ReplaceEntryCallable(RequestDaoImpl database, String key, String tag, String value) {
        this.database = database;
        this.key = key;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = database.statement.acquire();
        statement.bindString(1, key);
        statement.bindString(2, tag);
        statement.bindString(3, value);
        database.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.db.endTransaction();
            database.statement.release(statement);
        }
    }
}
