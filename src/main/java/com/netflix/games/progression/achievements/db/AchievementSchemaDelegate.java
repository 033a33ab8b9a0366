/*
 * Describes to Room one table with 17 columns and a two-part primary key. It creates and drops
 * that table, forwards lifecycle events to the database's registered callbacks, and checks on open
 * that the stored table matches the expected shape. The SQL text, table name, column names and the
 * two column types live in static fields. initStrings fills them once at class load through
 * xorString, before any delegate method reads them. RoomOpenHelper drives the calls: onOpen hands
 * the opened connection back to AchievementDatabase_Impl, and onValidateSchema compares a
 * hand-built TableInfo with the one read from SQLite.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class AchievementSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Each static String starts null and stays null until initStrings runs. In onValidateSchema
     * the column fields serve both as the names passed to TableInfo.Column and as the map keys, so
     * two equal names would collapse into a single entry.
     */
    static String columnTypeOne = null;
    static String twelfthColumn = null;
    static String seventeenthColumn = null;
    static String tenthColumn = null;
    static String createTableSql = null;
    static String eleventhColumn = null;
    static String fourthColumn = null;
    static String thirdColumn = null;
    static String ninthColumn = null;
    static String fourteenthColumn = null;
    static String firstKeyColumn = null;
    static String seventhColumn = null;
    static String thirteenthColumn = null;
    static String secondKeyColumn = null;
    static String columnTypeTwo = null;
    static String fifteenthColumn = null;
    static String tableName = null;
    static String eighthColumn = null;
    static String fifthColumn = null;
    static String sixthColumn = null;
    static String dropTableSql = null;
    /**
     * Key table shared by every xorString call. It is allocated and filled on the first call and
     * then reused, so the 32767-char cost is paid once for the class.
     */
    public static char[] keyStream = null;
    static String sixteenthColumn = null;
    static String createIndexSql = null;
    /**
     * Owning database, used to reach its callback list and to install the opened connection.
     */
    final AchievementDatabase_Impl database;

    static {
        // Runs at class load, so every field is set before the constructor or any Room callback
        // can read it.
        initStrings(false);
    }

    /**
     * The version goes to Room's Delegate and becomes the schema version the SQLite open helper
     * compares with the one stored on disk.
     */
    public AchievementSchemaDelegate(AchievementDatabase_Impl db, int version) {
        super(version);
        this.database = db;
    }

    /**
     * With false, every field is assigned once. With true, the false pass runs first and each
     * field is then assigned again, giving the same end state.
     */
    public static void initStrings(boolean recompute) {
        if (recompute) {
            initStrings(false);
        }
        columnTypeTwo = xorString("");
        secondKeyColumn = xorString("");
        columnTypeOne = xorString("");
        thirdColumn = xorString("");
        seventhColumn = xorString("");
        firstKeyColumn = xorString("");
        eighthColumn = xorString("");
        ninthColumn = xorString("");
        fifteenthColumn = xorString("");
        createTableSql = xorString("");
        createIndexSql = xorString("");
        sixthColumn = xorString("");
        eleventhColumn = xorString("");
        sixteenthColumn = xorString("");
        fourthColumn = xorString("");
        twelfthColumn = xorString("");
        fifthColumn = xorString("");
        tenthColumn = xorString("");
        fourteenthColumn = xorString("");
        seventeenthColumn = xorString("");
        tableName = xorString("");
        dropTableSql = xorString("");
        thirteenthColumn = xorString("");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("");
        // Table creation comes before the index statement, because SQLite refuses to create an
        // index on a table that does not exist yet.
        db.execSQL(createTableSql);
        db.execSQL(createIndexSql);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The drop runs first, so callbacks only hear of the destructive migration once the table
        // is gone. A null callback list skips notification.
        db.execSQL(dropTableSql);
        List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getCallbacks(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this on a fresh database after createAllTables. Each registered
        // callback gets onCreate in list order.
        List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getCallbackList(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is installed and the invalidation tracker set up before any callback's
        // onOpen, so callbacks that query or observe the database find it ready.
        AchievementDatabase_Impl.setDatabase(this.database, db);
        AchievementDatabase_Impl.initInvalidationTracker(this.database, db);
        List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getCallbackSnapshot(this.database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes a name, type, not-null flag, primary-key position (0 for none),
        // default value and a created-from marker of 1. The first two columns hold positions 1 and
        // 2, forming a composite primary key. The map is sized for its 17 entries.
        HashMap<String, TableInfo.Column> columnsAchievementsTable = new HashMap<>(17);
        TableInfo.Column columnTypeOne2 = new TableInfo.Column(firstKeyColumn, columnTypeOne, true, 1, null, 1);
        columnsAchievementsTable.put(firstKeyColumn, columnTypeOne2);
        TableInfo.Column columnTypeTwo2 = new TableInfo.Column(secondKeyColumn, columnTypeOne, true, 2, null, 1);
        columnsAchievementsTable.put(secondKeyColumn, columnTypeTwo2);
        // Columns three to ten and twelve may hold NULL; columns eleven and thirteen to seventeen
        // may not. Columns one to seven and twelve use columnTypeOne, and the rest use
        // columnTypeTwo.
        TableInfo.Column columnTypeThree = new TableInfo.Column(thirdColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(thirdColumn, columnTypeThree);
        TableInfo.Column columnStat08 = new TableInfo.Column(fourthColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(fourthColumn, columnStat08);
        TableInfo.Column columnStat09 = new TableInfo.Column(fifthColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(fifthColumn, columnStat09);
        TableInfo.Column columnStat0A = new TableInfo.Column(sixthColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(sixthColumn, columnStat0A);
        TableInfo.Column columnStat0B = new TableInfo.Column(seventhColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(seventhColumn, columnStat0B);
        TableInfo.Column columnStat0C = new TableInfo.Column(eighthColumn, columnTypeTwo, false, 0, null, 1);
        columnsAchievementsTable.put(eighthColumn, columnStat0C);
        TableInfo.Column columnStat0D = new TableInfo.Column(ninthColumn, columnTypeTwo, false, 0, null, 1);
        columnsAchievementsTable.put(ninthColumn, columnStat0D);
        TableInfo.Column columnStat0E = new TableInfo.Column(tenthColumn, columnTypeTwo, false, 0, null, 1);
        columnsAchievementsTable.put(tenthColumn, columnStat0E);
        TableInfo.Column columnStat0F = new TableInfo.Column(eleventhColumn, columnTypeTwo, true, 0, null, 1);
        columnsAchievementsTable.put(eleventhColumn, columnStat0F);
        TableInfo.Column columnStat0G = new TableInfo.Column(twelfthColumn, columnTypeOne, false, 0, null, 1);
        columnsAchievementsTable.put(twelfthColumn, columnStat0G);
        TableInfo.Column columnStat0H = new TableInfo.Column(thirteenthColumn, columnTypeTwo, true, 0, null, 1);
        columnsAchievementsTable.put(thirteenthColumn, columnStat0H);
        TableInfo.Column columnStat0I = new TableInfo.Column(fourteenthColumn, columnTypeTwo, true, 0, null, 1);
        columnsAchievementsTable.put(fourteenthColumn, columnStat0I);
        TableInfo.Column columnStat0J = new TableInfo.Column(fifteenthColumn, columnTypeTwo, true, 0, null, 1);
        columnsAchievementsTable.put(fifteenthColumn, columnStat0J);
        TableInfo.Column columnstate0K = new TableInfo.Column(sixteenthColumn, columnTypeTwo, true, 0, null, 1);
        columnsAchievementsTable.put(sixteenthColumn, columnstate0K);
        // The seventeenth column is the only one given a default instead of null, so the live
        // table must declare a matching default for the comparison to pass.
        TableInfo.Column columnStat0L = new TableInfo.Column(seventeenthColumn, columnTypeTwo, true, 0, "", 1);
        columnsAchievementsTable.put(seventeenthColumn, columnStat0L);
        // No foreign keys or indices are expected, so both sets are empty.
        HashSet<TableInfo.ForeignKey> foreignKeysAchievementsTable = new HashSet<>(0);
        HashSet<TableInfo.Index> indicesAchievementsTable = new HashSet<>(0);
        TableInfo tableInfoAchievementsTable = new TableInfo(tableName, columnsAchievementsTable, foreignKeysAchievementsTable, indicesAchievementsTable);
        // Reads the live table's shape from SQLite by name so it can be compared with the expected
        // TableInfo built above.
        TableInfo tableInfoExistingAchievementsTable = TableInfo.read(db, tableName);
        if (tableInfoAchievementsTable.equals(tableInfoExistingAchievementsTable)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // On a mismatch the result is invalid, and its message joins the expected and found table
        // descriptions, which Room reports as the reason it refuses to open.
        return new RoomOpenHelper.ValidationResult(false, "" + tableInfoAchievementsTable + "" + tableInfoExistingAchievementsTable);
    }

    // Decodes a string by XOR with a lazily generated key stream.
    public static String xorString(String str) {
        // Each entry is (prev + (prev XOR i) + 14) mod 63, so every entry lies in 0..62 and
        // depends on the one before it. Starting from prev 3, entry 0 is (3+3+14)%63 = 20 and
        // entry 1 is (20+21+14)%63 = 55.
        if (keyStream == null) {
            keyStream = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                keyStream[i] = (char) ((prev + (prev ^ i) + 14) % 63);
                prev = keyStream[i];
            }
        }
        // Each output char is the input char XORed with the key entry at the same index; because
        // the output array starts zeroed, the addition contributes nothing. An empty input gives
        // an empty result, and input longer than 32767 chars runs past the key table and throws
        // ArrayIndexOutOfBoundsException.
        char[] input = new char[str.length()];
        char[] charInput = str.toCharArray();
        for (int k = 0; k < str.length(); k++) {
            input[k] = (char) (input[k] + (charInput[k] ^ keyStream[k]));
        }
        return new String(input);
    }
}
