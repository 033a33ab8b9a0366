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
        statement.bindString(1, entity.a);
        statement.bindString(2, entity.b_4);
        if (entity.c == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.c);
        }
        statement.bindLong(4, entity.d);
        if (entity.e == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.e);
        }
        if (entity.f == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.f);
        }
        if (entity.g == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.g);
        }
    }

    public SlotInsertAdapter(ZenvaDexDao zenvaDexDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = zenvaDexDao;
    }
}
