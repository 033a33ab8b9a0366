package app.zenvadex.db;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

class UpdateRequestCallable implements Callable<Unit> {
    final RequestDaoImpl database;
    final RequestEntry entry;

    public UpdateRequestCallable(RequestDaoImpl database, RequestEntry entry) {
        this.database = database;
        this.entry = entry;
    }

    @Override
    public Unit call() {
        database.db.beginTransaction();
        try {
            database.insertAdapter.insert(entry);
            database.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.db.endTransaction();
        }
    }
}
