/*
 * Room deletion/update adapter for RequestEntry rows, whose SQL text deleteSql is set once when
 * the class loads.
 */
package app.zenvadex.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestDeleteAdapter extends EntityDeletionOrUpdateAdapter<RequestEntry> {
    final RequestDaoImpl database;
    static String deleteSql;

    @Override
    public void bind(SupportSQLiteStatement statement, RequestEntry entity) {
        // Placeholders 1 to 3 take method, url and key in that order, so deleteSql's parameters
        // must follow the same order.
        statement.bindString(1, entity.method);
        statement.bindString(2, entity.url);
        statement.bindString(3, entity.key);
    }

    public RequestDeleteAdapter(RequestDaoImpl database, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    public static void initDeleteSql(boolean flag) {
        if (flag) {
            initDeleteSql(false);
        }
        deleteSql = RequestEntryQuery.decodeString("");
    }

    static {
        // stepCounter is reset to 7608 before decoding, which keeps decodeString's guarded branch
        // untaken.
        RequestEntryQuery.stepCounter = 7608;
        initDeleteSql(false);
    }

    @Override
    public String createQuery() {
        return deleteSql;
    }
}
