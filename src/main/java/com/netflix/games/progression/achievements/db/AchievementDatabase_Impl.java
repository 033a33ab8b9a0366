package com.netflix.games.progression.achievements.db;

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

import app.achievements2.AchievementDao;
import app.achievements2.AchievementDatabase2;

public final class AchievementDatabase_Impl extends AchievementDatabase {
    static final String IDENTITY_HASH = "achievement_entries_2";
    public volatile AchievementDatabase2 _achievementDao;

    @Override
    public final AchievementDao dao() {
        AchievementDatabase2 dao;
        if (this._achievementDao != null) {
            return this._achievementDao;
        }
        synchronized (this) {
            if (this._achievementDao == null) {
                this._achievementDao = new AchievementDatabase2(this);
            }
            dao = this._achievementDao;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `" + AchievementSchemaDelegate.tableName + "`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), AchievementSchemaDelegate.tableName);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new AchievementSchemaDelegate(this, 2), IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    public static List getCallbacks(AchievementDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List getCallbackList(AchievementDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void setDatabase(AchievementDatabase_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    public static void initInvalidationTracker(AchievementDatabase_Impl db, SupportSQLiteDatabase database) {
        db.internalInitInvalidationTracker(database);
    }

    public static List getCallbackSnapshot(AchievementDatabase_Impl db) {
        return db.mCallbacks;
    }
}
