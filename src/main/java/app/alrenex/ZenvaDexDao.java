package app.alrenex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

public final class ZenvaDexDao implements DatabaseHolder {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<Slot> insertAdapter;
    public final SharedSQLiteStatement statementOne;
    public final SharedSQLiteStatement statementTwo;
    public final SharedSQLiteStatement statementThree;
    public final SharedSQLiteStatement statementFour;

    public ZenvaDexDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new SlotInsertAdapter(this, db);
        this.statementOne = new SlotStatementOne(this, db);
        this.statementTwo = new SlotStatementTwo(this, db);
        this.statementThree = new SlotStatementThree(this, db);
        this.statementFour = new SlotStatementFour(this, db);
    }
}
