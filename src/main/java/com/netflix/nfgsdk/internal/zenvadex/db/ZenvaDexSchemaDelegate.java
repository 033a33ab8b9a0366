/*
 * A Room open-helper delegate for one table. It creates the schema with three statements, drops it
 * on destructive migration, runs the registered callbacks on create, open and drop, and checks the
 * live table against an expected seven-column layout. The database object is shared with
 * ZenvaDexDatabase_Impl, whose static helpers hand back the callback lists and receive the opened
 * SQLite handle. Every SQL statement, type and column name is a static string, filled at class
 * load through ZenvaDexDatabase_Impl.decodeString.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class ZenvaDexSchemaDelegate extends RoomOpenHelper.Delegate {
   final ZenvaDexDatabase_Impl database;
   static String columnType;
   static String fourthNullableColumn;
   static String thirdNullableColumn;
   static String dropTableSql;
   static String thirdKeyColumnType;
   static String firstNullableColumn;
   static String secondCreateSql;
   static String thirdKeyColumn;
   static String firstKeyColumn;
   static String secondNullableColumn;
   static String secondKeyColumn;
   static String firstCreateSql;
   static String tableName;
   static String thirdCreateSql;

   static {
      initStrings(false);
   }

   /**
    * version is handed to the Room base delegate as this schema's version. database is the object
    * whose callbacks and handle the methods below use.
    */
   public ZenvaDexSchemaDelegate(ZenvaDexDatabase_Impl database, int version) {
      super(version);
      this.database = database;
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase db) {
      // The drop runs before the callbacks, so each onDestructiveMigration sees the database after
      // the table is gone.
      db.execSQL(dropTableSql);
      List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getDropCallbacks(database);
      // A null callback list is skipped. The same guard appears in onCreate and onOpen.
      if (_callbacks != null) {
         for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
         }
      }
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase db) {
      // The statements run in this fixed order on one handle. If one throws, the ones after it do
      // not run.
      db.execSQL(firstCreateSql);
      db.execSQL(secondCreateSql);
      db.execSQL(thirdCreateSql);
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase db) {
      // Clears Room's full-text-search sync triggers before migration steps change tables.
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase db) {
   }

   @Override
   public void onCreate(SupportSQLiteDatabase db) {
      List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getCreateCallbacks(database);
      if (_callbacks != null) {
         for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
         }
      }
   }

   @Override
   public void onOpen(SupportSQLiteDatabase db) {
      // The handle is stored and the invalidation tracker set up before the open callbacks run, so
      // a callback already sees a database that is ready.
      ZenvaDexDatabase_Impl.setDatabase(database, db);
      ZenvaDexDatabase_Impl.initInvalidationTracker(database, db);
      List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.getOpenCallbacks(database);
      if (_callbacks != null) {
         for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
         }
      }
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      // Capacity 7 matches the seven columns put below.
      final HashMap<String, TableInfo.Column> _columnsStorage = new HashMap<String, TableInfo.Column>(7);
      // Arguments are name, type, notNull and primary-key position. The three key columns are
      // non-null and hold positions 1, 2 and 3 of a composite key. Position 0 marks the four
      // nullable columns as outside the key.
      _columnsStorage.put(firstKeyColumn, new TableInfo.Column(firstKeyColumn, columnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsStorage.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, columnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsStorage.put(firstNullableColumn, new TableInfo.Column(firstNullableColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // Only this column uses thirdKeyColumnType. The other six share columnType.
      _columnsStorage.put(thirdKeyColumn, new TableInfo.Column(thirdKeyColumn, thirdKeyColumnType, true, 3, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsStorage.put(secondNullableColumn, new TableInfo.Column(secondNullableColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsStorage.put(thirdNullableColumn, new TableInfo.Column(thirdNullableColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      _columnsStorage.put(fourthNullableColumn, new TableInfo.Column(fourthNullableColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // Both sets are empty: the expected table declares no foreign keys and no indices.
      final HashSet<TableInfo.ForeignKey> _foreignKeysStorage = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesStorage = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoZenvaDex = new TableInfo(tableName, _columnsStorage, _foreignKeysStorage, _indicesStorage);
      // TableInfo.read loads the live table's columns, keys and indices from SQLite so the two
      // layouts can be compared.
      final TableInfo _existingZenvaDex = TableInfo.read(db, tableName);
      // On any difference, validation fails with the expected and the found layouts joined into
      // the message. A match returns success with no message.
      if (!_infoZenvaDex.equals(_existingZenvaDex)) {
         return new RoomOpenHelper.ValidationResult(false, "" + _infoZenvaDex + "" + _existingZenvaDex);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
   }

   /**
    * Passing true refills all fourteen strings once through the false branch and then again, with
    * the same result as passing false.
    */
   public static void initStrings(boolean isReInitialized) {
      if (isReInitialized) {
         initStrings(false);
      }

      thirdKeyColumnType = ZenvaDexDatabase_Impl.decodeString("");
      thirdKeyColumn = ZenvaDexDatabase_Impl.decodeString("");
      secondNullableColumn = ZenvaDexDatabase_Impl.decodeString("");
      tableName = ZenvaDexDatabase_Impl.decodeString("");
      fourthNullableColumn = ZenvaDexDatabase_Impl.decodeString("");
      secondCreateSql = ZenvaDexDatabase_Impl.decodeString("");
      firstCreateSql = ZenvaDexDatabase_Impl.decodeString("");
      columnType = ZenvaDexDatabase_Impl.decodeString("");
      secondKeyColumn = ZenvaDexDatabase_Impl.decodeString("");
      firstKeyColumn = ZenvaDexDatabase_Impl.decodeString("");
      thirdCreateSql = ZenvaDexDatabase_Impl.decodeString("");
      dropTableSql = ZenvaDexDatabase_Impl.decodeString("");
      thirdNullableColumn = ZenvaDexDatabase_Impl.decodeString("");
      firstNullableColumn = ZenvaDexDatabase_Impl.decodeString("");
   }
}
