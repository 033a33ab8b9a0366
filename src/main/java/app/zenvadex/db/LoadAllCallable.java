package app.zenvadex.db;

import androidx.room.RoomSQLiteQuery;

/** Reads every queued entry for the queue's log lines. */
class LoadAllCallable extends FetchAllCallable {
    public LoadAllCallable(RequestDaoImpl database, RoomSQLiteQuery query) {
        super(database, query);
    }
}
