/*
 * Room open-helper delegate that creates, checks, drops and opens the single table behind
 * RequestDatabase_Impl. The class's static block fills the table name, column names, type names
 * and SQL statements through decryptString before any instance exists. Room calls createAllTables
 * on a fresh file and onValidateSchema to compare the live table with the expected seven-column
 * layout. dropAllTables, onCreate and onOpen pass each event on to the owner's callback list.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class RequestDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database instance whose callbacks, database reference and invalidation tracker these
     * hooks drive.
     */
    final RequestDatabase_Impl owner;

    static {
        // Runs before the static field declarations below are reached; they carry no initializers,
        // so the values set here are kept.
        initStrings(false);
    }

    /* 方法：initStrings */
    public static void initStrings(boolean repeat) {
        if (repeat) {
            initStrings(false);
        }
        column0Name = decryptString("");
        textType = decryptString("");
        createTableSql1 = decryptString("");
        createTableSql2 = decryptString("");
        createTableSql3 = decryptString("");
        column1Name = decryptString("");
        column2Name = decryptString("");
        column3Name = decryptString("");
        dropTableSql = decryptString("");
        column4Name = decryptString("");
        column5Name = decryptString("");
        tableName = decryptString("");
        integerType = decryptString("");
        column6Name = decryptString("");
    }

    /* 方法：decryptString */
    public static String decryptString(String encrypted) {
        char[] keyTable = xorKeyTable;
        if (keyTable == null) {
            xorKeyTable = new char[32767];
            int counter = 3;
            for (int i = 0; i < 32767; i++) {
                counter = (counter + (counter ^ i) + 79) % 63;
                xorKeyTable[i] = (char) counter;
            }
        }

        char[] result = new char[encrypted.length()];
        char[] encryptedChars = encrypted.toCharArray();

        for (int i = 0; i < encrypted.length(); i++) {
            result[i] += (char) (encryptedChars[i] ^ xorKeyTable[i]);
        }
        return new String(result);
    }

    /* 方法：createAllTables */
    @Override public void createAllTables(SupportSQLiteDatabase database) {
        // Runs the three stored statements in order on a brand-new database.
        database.execSQL(createTableSql1);
        database.execSQL(createTableSql2);
        database.execSQL(createTableSql3);
    }

    /* 方法：onPreMigrate */
    @Override public void onPreMigrate(SupportSQLiteDatabase database) {
        // Room helper that removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(database);
    }

    /* 方法：onValidateSchema */
    @Override public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // In Room's Column arguments (name, type, notNull, primaryKeyPosition, default,
        // createdFrom), the non-zero positions 1, 2 and 3 form a composite primary key of column1,
        // column2 and column5 in that order. column3 is the only nullable column.
        HashMap columns = new HashMap(7);

        TableInfo.Column col0 = new TableInfo.Column(column0Name, integerType, true, 0, null, 1);
        columns.put(column0Name, col0);
        TableInfo.Column col1 = new TableInfo.Column(column1Name, textType, true, 1, null, 1);
        columns.put(column1Name, col1);
        TableInfo.Column col2 = new TableInfo.Column(column2Name, textType, true, 2, null, 1);
        columns.put(column2Name, col2);
        TableInfo.Column col3 = new TableInfo.Column(column3Name, textType, false, 0, null, 1);
        columns.put(column3Name, col3);
        TableInfo.Column col4 = new TableInfo.Column(column4Name, integerType, true, 0, null, 1);
        columns.put(column4Name, col4);
        TableInfo.Column col5 = new TableInfo.Column(column5Name, textType, true, 3, null, 1);
        columns.put(column5Name, col5);
        TableInfo.Column col6 = new TableInfo.Column(column6Name, integerType, true, 0, null, 1);
        columns.put(column6Name, col6);

        // Neither foreign keys nor indices are expected, so any index on the live table makes the
        // comparison fail.
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo(tableName, columns, foreignKeys, indices);

        TableInfo actual = TableInfo.read(database, tableName);
        // A mismatch returns false, and the message carries both table descriptions so Room can
        // report the difference.
        if (!expected.equals(actual)) {
            return new RoomOpenHelper.ValidationResult(false, "" + expected + "" + actual);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /* 方法：onPostMigrate */
    @Override public void onPostMigrate(SupportSQLiteDatabase database) { }

    /* 方法：dropAllTables */
    @Override public void dropAllTables(SupportSQLiteDatabase database) {
        // Drops the table first, so destructive-migration callbacks see the database without it.
        database.execSQL(dropTableSql);
        List callbacks = RequestDatabase_Impl.getDestructiveMigrationCallbacks(owner);

        // A null callback list is skipped rather than iterated.
        if (callbacks != null) {
            for (RoomDatabase.Callback cb : (List<RoomDatabase.Callback>)callbacks) {
                cb.onDestructiveMigration(database);
            }
        }
    }

    /* 方法：onCreate */
    @Override public void onCreate(SupportSQLiteDatabase database) {
        List callbacks = RequestDatabase_Impl.getCreateCallbacks(owner);
        if (callbacks != null) {
            for (RoomDatabase.Callback cb : (List<RoomDatabase.Callback>)callbacks) {
                cb.onCreate(database);
            }
        }
    }

    /* 方法：onOpen */
    @Override public void onOpen(SupportSQLiteDatabase database) {
        // The owner gets its database reference before the invalidation tracker starts and before
        // open callbacks run, so both can use it.
        RequestDatabase_Impl.setDatabase(owner, database);
        RequestDatabase_Impl.initInvalidationTracker(owner, database);
        List callbacks = RequestDatabase_Impl.getOpenCallbacks(owner);

        if (callbacks != null) {
            for (RoomDatabase.Callback cb : (List<RoomDatabase.Callback>)callbacks) {
                cb.onOpen(database);
            }
        }
    }

    /**
     * version is handed to Room's Delegate; RequestDatabase_Impl passes 1.
     */
    public RequestDatabaseOpenHelperDelegate(RequestDatabase_Impl containerImpl, int version) {
        super(version);
        owner = containerImpl;
    }

    public static char[] xorKeyTable;
    static String column0Name;
    static String textType;
    static String createTableSql1;
    static String createTableSql2;
    static String createTableSql3;
    static String column1Name;
    static String column2Name;
    static String column3Name;
    static String dropTableSql;
    static String column4Name;
    static String column5Name;
    static String tableName;
    static String integerType;
    static String column6Name;
}
