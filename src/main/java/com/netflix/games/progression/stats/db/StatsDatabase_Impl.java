/*
 * Room database implementation for a single stats table. It lazily hands out one shared StatsDao,
 * clears the table on request, and builds the open helper that pairs StatsSchemaDelegate at
 * version 1 with two identity hashes. The SQL text and those hashes sit in static fields that
 * Stat.decodeStatString fills at class load. The static accessors at the end let
 * StatsSchemaDelegate read the callback list and install the opened connection.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stats.db.StatsDao;
import dao.StatsDaoApi;

public final class StatsDatabase_Impl extends StatsDatabase {
    static String enableForeignKeysSql = null;
    static String tableName = null;
    static String queryCheckSql = null;
    static String identityHash = null;
    static String legacyIdentityHash = null;
    static String deleteAllSql = null;
    /**
     * Volatile, so a DAO published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile StatsDao _statsDao;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recompute) {
        if (recompute) {
            initStrings(false);
        }
        enableForeignKeysSql = Stat.decodeStatString("");
        tableName = Stat.decodeStatString("");
        queryCheckSql = Stat.decodeStatString("");
        identityHash = Stat.decodeStatString("");
        legacyIdentityHash = Stat.decodeStatString("");
        deleteAllSql = Stat.decodeStatString("");
    }

    @Override // com.netflix.games.progression.stats.db.StatsDatabase
    public final StatsDaoApi statsDao() {
        StatsDao statsDao;
        // Double-checked locking: the unlocked read handles the common case, and the second null
        // test inside the lock stops two racing threads from each building a DAO.
        if (this._statsDao != null) {
            return this._statsDao;
        }
        synchronized (this) {
            if (this._statsDao == null) {
                this._statsDao = new StatsDao(this);
            }
            statsDao = this._statsDao;
        }
        return statsDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL(deleteAllSql);
            setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they run even when the delete fails. The follow-up
            // statement runs only when no outer transaction is still open on the connection.
            endTransaction();
            _db.query(queryCheckSql).close();
            if (!_db.inTransaction()) {
                _db.execSQL(enableForeignKeysSql);
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker watches only the one table named by
        // tableName.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), tableName);
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper accepts either of these hashes when comparing against the identity stored
        // in the database on open.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new StatsSchemaDelegate(this, 1), identityHash, legacyIdentityHash);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations, so a fresh empty list is returned and the spec map is not
        // read.
        return new ArrayList<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // StatsDaoApi is registered with an empty list, so it requires no type converters.
        typeConvertersMap.put(StatsDaoApi.class, Collections.emptyList());
        return typeConvertersMap;
    }

    /**
     * getCallbacks, getCallbackList and getCallbackSnapshot all return the same mCallbacks list,
     * which may be null. The callers in StatsSchemaDelegate test for null before looping.
     */
    public static List getCallbacks(StatsDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbackList(StatsDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(StatsDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    public static void initInvalidationTracker(StatsDatabase_Impl db, SupportSQLiteDatabase database) {
        db.internalInitInvalidationTracker(database);
    }

    public static List getCallbackSnapshot(StatsDatabase_Impl db) {
        return db.mCallbacks;
    }
}
