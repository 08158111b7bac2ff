/*
 * Implements the event database on Room by building an SQLite open helper, an invalidation tracker
 * over EventReference, a bulk-clear routine and a lazily created DAO. createOpenHelper wraps a
 * RoomOpenHelper around the caller's configuration, using a delegate at version 2 to match the
 * declared schema version, and lets the configuration's factory create the helper. The delegate's
 * methods create, drop and check one EventReference schema. Its validation compares the table
 * found on disk with the expected columns and indexes.
 */
package com.valsaro.pr.eventcollector;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventDao_Impl;

import app.callbacks.ComposeStringUtils;
import app.callbacks.ListHashCombiner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventCollectorDatabase_Impl extends EventCollectorDatabase {
  /**
   * Declared volatile so that a thread reading it as non-null in getEventDao also sees a fully
   * constructed object.
   */
  public volatile EventDao_Impl _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string given to the delegate is the same literal that a writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Creates the EventReference table with an autoincrement id, indexes on id and on
      // (insertTime, filter), and room_master_table. Each statement uses IF NOT EXISTS, so running
      // it again leaves existing objects alone.
      @Override
      public final void a(final FrameworkSQLiteDatabase _db) {
        ComposeStringUtils.executeStatements(_db, "CREATE TABLE IF NOT EXISTS `EventReference` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasEnvelope` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `eventName` TEXT, `filter` TEXT, `jsonStr` TEXT)", "CREATE INDEX IF NOT EXISTS `index_EventReference_id` ON `EventReference` (`id`)", "CREATE INDEX IF NOT EXISTS `index_EventReference_insertTime_filter` ON `EventReference` (`insertTime`, `filter`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps room_master_table at a single row no
        // matter how often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdd14684f4a2c3fba31b55edd54b9549')");
      }

      // Drops only EventReference and keeps room_master_table; IF EXISTS avoids an error when the
      // table is absent.
      @Override
      public final void b(final FrameworkSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EventReference`");
      }

      @Override
      public final void c(final FrameworkSQLiteDatabase _db) {
      }

      // Records the opened database and starts invalidation tracking before any registered
      // callback runs, then calls each callback's a in list order; a null callback list skips the
      // loop.
      @Override
      public final void d(final FrameworkSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e(final FrameworkSQLiteDatabase _db) {
      }

      @Override
      public final void f(final FrameworkSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of EventReference, reads the actual one from the database,
      // and on a mismatch reports failure with both printed.
      @Override
      public final RoomOpenHelper.ValidationResult g(
          final FrameworkSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEventReference = new HashMap<String, TableInfo.Column>(6);
        // The boolean argument is true for id, hasEnvelope and insertTime and false for the three
        // text columns, matching which columns are NOT NULL in the CREATE statement.
        _columnsEventReference.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
        _columnsEventReference.put("hasEnvelope", new TableInfo.Column(0, "hasEnvelope", "INTEGER", null, true, 1));
        _columnsEventReference.put("insertTime", new TableInfo.Column(0, "insertTime", "INTEGER", null, true, 1));
        _columnsEventReference.put("eventName", new TableInfo.Column(0, "eventName", "TEXT", null, false, 1));
        _columnsEventReference.put("filter", new TableInfo.Column(0, "filter", "TEXT", null, false, 1));
        _columnsEventReference.put("jsonStr", new TableInfo.Column(0, "jsonStr", "TEXT", null, false, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventReference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventReference = new HashSet<TableInfo.Index>(2);
        // Index names and column lists must match the CREATE INDEX statements exactly, or
        // validation fails.
        _indicesEventReference.add(new TableInfo.Index("index_EventReference_id", Arrays.asList("id")));
        _indicesEventReference.add(new TableInfo.Index("index_EventReference_insertTime_filter", Arrays.asList("insertTime", "filter")));
        final TableInfo _infoEventReference = new TableInfo("EventReference", _columnsEventReference, _foreignKeysEventReference, _indicesEventReference);
        final TableInfo _existingEventReference = TableInfo.read(_db, "EventReference");
        // Any difference in columns, foreign keys or indexes lands here; the expected foreign-key
        // set is empty.
        if (! _infoEventReference.equals(_existingEventReference)) {
          return new RoomOpenHelper.ValidationResult(false, "EventReference(com.valsaro.pr.eventcollector.models.EventReference).\n"
                  + " Expected:\n" + _infoEventReference + "\n"
                  + " Found:\n" + _existingEventReference);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fdd14684f4a2c3fba31b55edd54b9549", "6fc73d67402d1dd8b02dc3b0ff9a98d1");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.b = configuration.name;
    _builder.c = _openCallback;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The configuration's factory decides which helper implementation wraps the built settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only EventReference.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventReference");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes every row inside one transaction; the table and its indexes remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventReference`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction closes even if the delete throws.
      // VACUUM, which runs when the checkpoint check returns false, comes after this because
      // SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      if (!ListHashCombiner.queryAndCheckTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    // Uses double-checked locking: the unsynchronized read serves the common case, and the second
    // check inside the lock stops two threads from building separate DAOs.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Registers the converter classes that EventDao_Impl reports as required, keyed by the
    // EventDao interface.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
