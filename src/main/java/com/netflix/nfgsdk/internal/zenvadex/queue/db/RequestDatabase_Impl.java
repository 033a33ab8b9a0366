/*
 * Room implementation of RequestDatabase backed by one table. createOpenHelper builds the SQLite
 * helper from a RequestDatabaseOpenHelperDelegate, which calls back into the static accessors here
 * to reach the callback list, database field and invalidation tracker. requestDao lazily creates a
 * single RequestDaoImpl. clearAllTables empties the data inside a transaction. The SQL and
 * identity strings come from the delegate's decryptString when the class loads.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.zenvadex.db.RequestDao;
import app.zenvadex.db.RequestDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RequestDatabase_Impl extends RequestDatabase {
    /**
     * volatile so the unlocked read in requestDao sees a fully built instance once it has been
     * published.
     */
    public volatile RequestDaoImpl requestDao;

    static {
        // Loading this class also loads RequestDatabaseOpenHelperDelegate and runs its static
        // block, since initStrings calls that class's decryptString.
        initStrings(false);
    }

    /* 方法：getRequestDao */
    @Override public final RequestDao requestDao() {
        if (requestDao != null) {
            return requestDao;
        } else {
            synchronized (this) {
                if (requestDao == null) {
                    requestDao = new RequestDaoImpl(this);
                }
                return requestDao;
            }
        }
    }

    /* 方法：createOpenHelper */
    @Override public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is given to the delegate. Room compares the two identity hashes with
        // those stored in the file to spot a schema change.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RequestDatabaseOpenHelperDelegate(this, 1), identityHash, legacyIdentityHash);

        SupportSQLiteOpenHelper.Configuration cfg = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build();
        // Opening goes through whatever factory the configuration supplies, with RoomOpenHelper as
        // the lifecycle callback.
        return configuration.sqliteOpenHelperFactory.create(cfg);
    }

    /* 方法：getRequiredAutoMigrationSpecs */
    @Override public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /* 方法：getOpenCallbacks */
    public static List getOpenCallbacks(RequestDatabase_Impl instance) {
        // Returns the same mCallbacks list as getDestructiveMigrationCallbacks and
        // getCreateCallbacks; it may be null.
        return instance.mCallbacks;
    }

    /* 方法：getRequiredTypeConverters */
    @Override public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // RequestDao needs no type converters.
        map.put(RequestDao.class, Collections.emptyList());
        return map;
    }

    /* 方法：clearAllTables */
    @Override public final void clearAllTables() {
        // Room throws if this runs on the main thread, keeping blocking disk work off it.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();

        try {
            beginTransaction();
            writableDatabase.execSQL(deleteAllSql);
            setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is ended and the follow-up statements run even when
            // the delete throws.
            endTransaction();
            writableDatabase.query(countSql).close();
            // postClearSql runs only outside any enclosing transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(postClearSql);
            }
        }
    }

    /* 方法：createInvalidationTracker */
    @Override public final InvalidationTracker createInvalidationTracker() {
        // Tracks only tableName, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), tableName);
    }

    /* 方法：getDestructiveMigrationCallbacks */
    public static List getDestructiveMigrationCallbacks(RequestDatabase_Impl instance) {
        return instance.mCallbacks;
    }

    /* 方法：getCreateCallbacks */
    public static List getCreateCallbacks(RequestDatabase_Impl instance) {
        return instance.mCallbacks;
    }

    /* 方法：initStrings */
    public static void initStrings(boolean repeat) {
        if (repeat) {
            initStrings(false);
        }
        // All six values come from the delegate's decoder and share its key table.
        countSql = RequestDatabaseOpenHelperDelegate.decryptString("");
        identityHash = RequestDatabaseOpenHelperDelegate.decryptString("");
        postClearSql = RequestDatabaseOpenHelperDelegate.decryptString("");
        legacyIdentityHash = RequestDatabaseOpenHelperDelegate.decryptString("");
        tableName = RequestDatabaseOpenHelperDelegate.decryptString("");
        deleteAllSql = RequestDatabaseOpenHelperDelegate.decryptString("");
    }

    /* 方法：setDatabase */
    public static void setDatabase(RequestDatabase_Impl instance, SupportSQLiteDatabase database) {
        instance.mDatabase = database;
    }

    /* 方法：initInvalidationTracker */
    public static void initInvalidationTracker(RequestDatabase_Impl instance, SupportSQLiteDatabase database) {
        instance.internalInitInvalidationTracker(database);
    }

    /* 方法：getAutoMigrations */
    @Override public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations exist, matching the empty spec set above.
        return new ArrayList();
    }

    /**
     * No initializers, so the static block's assignments remain in place.
     */
    static String countSql;
    static String identityHash;
    static String postClearSql;
    static String legacyIdentityHash;
    static String tableName;
    static String deleteAllSql;
}
