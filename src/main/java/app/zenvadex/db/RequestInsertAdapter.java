/*
 * Room insertion adapter for RequestEntry that binds seven fields to insertSql, which is set once
 * when the class loads.
 */
package app.zenvadex.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestInsertAdapter extends EntityInsertionAdapter<RequestEntry> {
    static String insertSql;
    final RequestDaoImpl database;

    @Override
    public void bind(SupportSQLiteStatement statement, RequestEntry entity) {
        // Parameters 1 to 7 are timestamp, method, url, body, attempts, key and mode, and
        // insertSql's placeholders must follow this order.
        statement.bindLong(1, entity.timestamp);
        statement.bindString(2, entity.method);
        statement.bindString(3, entity.url);
        // body is the only field checked for null here; it is bound with bindNull because
        // Android's bindString rejects null. method, url and key get no such check, so they must
        // be non-null.
        if (entity.body == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.body);
        }
        statement.bindLong(5, entity.attempts);
        statement.bindString(6, entity.key);
        statement.bindLong(7, entity.mode);
    }

    public RequestInsertAdapter(RequestDaoImpl database, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    public static void initInsertSql(boolean obfuscate) {
        if (obfuscate) {
            initInsertSql(false);
        }
        insertSql = RequestEntryQuery.decodeString("");
    }

    static {
        RequestEntryQuery.stepCounter = 7608;
        initInsertSql(false);
    }

    @Override
    public String createQuery() {
        return insertSql;
    }
}
