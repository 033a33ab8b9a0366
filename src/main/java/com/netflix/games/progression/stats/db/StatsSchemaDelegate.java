/*
 * Tells Room how to build, drop, open and verify the stats table behind StatsDatabase_Impl.
 * createAllTables and dropAllTables run SQL held in static fields, and the lifecycle hooks forward
 * events to the database's registered callbacks. onValidateSchema compares a hand-built
 * seven-column description with the table read from SQLite. Every string is filled once at class
 * load through Stat.decodeStatString, before RoomOpenHelper can call any method here.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class StatsSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Each static String is null until initStrings runs. In onValidateSchema the column fields
     * serve both as Column names and as map keys.
     */
    static String columnTypeOne = null;
    static String tableName = null;
    static String createTableSqlOne = null;
    static String sixthColumn = null;
    static String createTableSqlTwo = null;
    static String dropTableSql = null;
    static String fifthColumn = null;
    static String secondColumn = null;
    static String fourthColumn = null;
    static String thirdColumn = null;
    static String columnTypeTwo = null;
    static String keyColumn = null;
    static String seventhColumn = null;
    static String createIndexSql = null;
    final StatsDatabase_Impl database;

    static {
        // Fills the fields at class load, before StatsDatabase_Impl can construct the delegate.
        initStrings(false);
    }

    /**
     * With true, the false pass runs first and every field is then assigned again, leaving the
     * same values.
     */
    public static void initStrings(boolean recompute) {
        if (recompute) {
            initStrings(false);
        }
        createTableSqlOne = Stat.decodeStatString("");
        fifthColumn = Stat.decodeStatString("");
        keyColumn = Stat.decodeStatString("");
        secondColumn = Stat.decodeStatString("");
        fourthColumn = Stat.decodeStatString("");
        seventhColumn = Stat.decodeStatString("");
        columnTypeTwo = Stat.decodeStatString("");
        createTableSqlTwo = Stat.decodeStatString("");
        sixthColumn = Stat.decodeStatString("");
        columnTypeOne = Stat.decodeStatString("");
        dropTableSql = Stat.decodeStatString("");
        thirdColumn = Stat.decodeStatString("");
        createIndexSql = Stat.decodeStatString("");
        tableName = Stat.decodeStatString("");
    }

    /**
     * StatsDatabase_Impl passes 1 here; the value becomes the schema version compared with the one
     * stored on disk.
     */
    public StatsSchemaDelegate(StatsDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase db) {
        // Both table statements run before the index statement, because SQLite refuses to create
        // an index on a table that does not exist yet.
        db.execSQL(createTableSqlTwo);
        db.execSQL(createTableSqlOne);
        db.execSQL(createIndexSql);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Callbacks hear of the destructive migration only after the drop has run. A null list
        // skips notification.
        db.execSQL(dropTableSql);
        List<? extends RoomDatabase.Callback> callbacks = StatsDatabase_Impl.getCallbacks(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = StatsDatabase_Impl.getCallbackList(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase db) {
        // Installs the connection and starts invalidation tracking before any callback's onOpen,
        // so callbacks can use the database right away.
        StatsDatabase_Impl.setDatabase(this.database, db);
        StatsDatabase_Impl.initInvalidationTracker(this.database, db);
        List<? extends RoomDatabase.Callback> callbacks = StatsDatabase_Impl.getCallbackSnapshot(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers ahead of any migration.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns: keyColumn alone is the primary key at position 1, and every column is
        // NOT NULL. The first three use columnTypeOne and the last four use columnTypeTwo. None
        // has a default, and each is marked created-from 1.
        HashMap<String, TableInfo.Column> columnsStatsTable = new HashMap<>(7);
        TableInfo.Column columnTypeOne2 = new TableInfo.Column(keyColumn, columnTypeOne, true, 1, null, 1);
        columnsStatsTable.put(keyColumn, columnTypeOne2);
        TableInfo.Column columnTypeOne3 = new TableInfo.Column(secondColumn, columnTypeOne, true, 0, null, 1);
        columnsStatsTable.put(secondColumn, columnTypeOne3);
        TableInfo.Column columnTypeOne4 = new TableInfo.Column(thirdColumn, columnTypeOne, true, 0, null, 1);
        columnsStatsTable.put(thirdColumn, columnTypeOne4);
        TableInfo.Column columnTypeTwo2 = new TableInfo.Column(fourthColumn, columnTypeTwo, true, 0, null, 1);
        columnsStatsTable.put(fourthColumn, columnTypeTwo2);
        TableInfo.Column columnTypeTwo3 = new TableInfo.Column(fifthColumn, columnTypeTwo, true, 0, null, 1);
        columnsStatsTable.put(fifthColumn, columnTypeTwo3);
        TableInfo.Column columnTypeTwo4 = new TableInfo.Column(sixthColumn, columnTypeTwo, true, 0, null, 1);
        columnsStatsTable.put(sixthColumn, columnTypeTwo4);
        TableInfo.Column columnTypeTwo5 = new TableInfo.Column(seventhColumn, columnTypeTwo, true, 0, null, 1);
        columnsStatsTable.put(seventhColumn, columnTypeTwo5);
        // No foreign keys or indices are expected, so both sets are empty.
        HashSet<TableInfo.ForeignKey> foreignKeysStatsTable = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesStatsTable = new HashSet<>(0);
        TableInfo tableInfoStatsTable = new TableInfo(tableName, columnsStatsTable, foreignKeysStatsTable, indicesStatsTable);
        // Reads the live shape from SQLite by table name; it must equal the expected description
        // exactly for validation to pass.
        TableInfo tableInfoExistingStatsTable = TableInfo.read(db, tableName);
        if (tableInfoStatsTable.equals(tableInfoExistingStatsTable)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message carries both the expected and the found descriptions, so a mismatch
        // can be traced column by column.
        return new RoomOpenHelper.ValidationResult(false, "" + tableInfoStatsTable + "" + tableInfoExistingStatsTable);
    }
}
