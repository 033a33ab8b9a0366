package app.zenvadex.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FetchAllCallable implements Callable<List<RequestEntry>> {
    final RequestDaoImpl database;
    final RoomSQLiteQuery query;

    public FetchAllCallable(RequestDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<RequestEntry> call() {
        Cursor cursor = DBUtil.query(this.database.db, this.query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.idColumn);
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.nameColumn);
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.valueColumn);
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.extraColumn);
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.timeColumn);
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.dataColumn);
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.priorityColumn);
            List<RequestEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                entries.add(new RequestEntry(cursor.getLong(idIndex), cursor.getString(nameIndex), cursor.getString(valueIndex),
                        cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex), cursor.getLong(timeIndex),
                        cursor.getString(dataIndex), cursor.getInt(priorityIndex)));
            }
            return entries;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
