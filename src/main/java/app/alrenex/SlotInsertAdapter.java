/*
 * Adapts Slot to Room's EntityInsertionAdapter: createQuery hands over the insert SQL decoded at
 * class load, and bind fills its placeholders from one entity. Room prepares the statement from
 * that text and calls bind for each entity before executing it.
 */
package app.alrenex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

class SlotInsertAdapter extends EntityInsertionAdapter<Slot> {

    final ZenvaDexDao database;

    static {
        initInsertSql(false);
    }

    /**
     * With restart true the SQL is decoded twice to the same value.
     */
    public static void initInsertSql(boolean restart) {
        if (restart) {
            initInsertSql(false);
        }
        insertSql = Migration1To2.xorDecode("");
    }

    static String insertSql;

    @Override
    public String createQuery() {
        return insertSql;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Slot entity) {
        // Indices 1 to 7 must follow the placeholder order in insertSql. Key and group are bound
        // without a null check.
        statement.bindString(1, entity.getSlotKey());
        statement.bindString(2, entity.getSlotGroup());
        // Payload, checksum, metadata and extra bind SQL NULL when absent, since bindString does
        // not take a null.
        if (entity.getPayload() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getPayload());
        }
        // Version goes through bindLong, the only integer binder the statement offers.
        statement.bindLong(4, entity.getVersion());
        if (entity.getChecksum() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getChecksum());
        }
        if (entity.getMetadata() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getMetadata());
        }
        if (entity.getExtra() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getExtra());
        }
    }

    public SlotInsertAdapter(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
