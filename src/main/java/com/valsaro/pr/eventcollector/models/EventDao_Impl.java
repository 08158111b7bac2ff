/*
 * Implements EventDao against one Room database holding the EventReference table. Write methods
 * pass an entity to one of the adapters built in the constructor. Each write runs inside an
 * explicit transaction that commits only if the adapter returns normally. Read methods take a
 * pooled RoomSQLiteQuery, bind their arguments to the question marks in order and run it through
 * DBUtil.query. They then copy each row's six columns into a new EventReference, closing the
 * cursor and releasing the query in finally. Rows are selected by a LIKE pattern on filter, by
 * hasEnvelope being 0 or 1, and by insertTime, with LIMIT capping the size of returned arrays.
 */
package com.valsaro.pr.eventcollector.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Database handle used by every query here and by the four helpers built in the constructor, so
  // all of them run inside the transactions this class opens on it.
  public final RoomDatabase __db;

  // Builds and binds the INSERT for one EventReference; only insertEvent uses it.
  public final EntityInsertionAdapter<EventReference> __insertionAdapterOfEventReference;

  // Deletes rows by id; handle covers one event and handleMultiple a whole list.
  public final EntityDeletionOrUpdateAdapter<EventReference> __deletionAdapterOfEventReference;

  // Rewrites every column of the row whose id matches the event's id.
  public final EntityDeletionOrUpdateAdapter<EventReference> __updateAdapterOfEventReference;

  // Cached DELETE-all statement; it must be acquired before use and released afterwards so later
  // calls can reuse the compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventReference = new EventInsertionAdapter(__db);
    this.__deletionAdapterOfEventReference = new EventDeletionAdapter(__db);
    this.__updateAdapterOfEventReference = new EventUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAllEvents = new DeleteAllEventsStatement(__db);
  }

  // Inserts one event in its own transaction and returns the row id reported by the insert. If the
  // insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back and the
  // exception reaches the caller.
  @Override
  public long insertEvent(final EventReference event) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // throws rather than run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEventReference.insertAndReturnId(event);
      // Marks the work for commit; without this, endTransaction would roll back even a successful
      // insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is always closed, committing only when the success
      // mark was set.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the event's id, reading no other field. When no row has that
  // id the delete affects nothing and no error is raised.
  @Override
  public void deleteEvent(final EventReference event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventReference.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every listed event by id in one transaction, so either all deletions commit or, if one
  // throws, none do. An empty list commits an empty transaction.
  @Override
  public void deleteEvents(final List<EventReference> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventReference.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the event's id; if no row has that id nothing changes.
  // A constraint failure aborts the statement, and because the success mark is then skipped the
  // transaction rolls back.
  @Override
  public void updateEvent(final EventReference event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventReference.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row. The shared statement is acquired before the transaction begins and released
  // in finally after it ends, so it returns to the cache even when the delete throws.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement stays held until the transaction is
      // closed.
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  // Returns the first row whose filter matches the LIKE pattern name, or null when none matches.
  // With no ORDER BY, SQLite decides which of several matches comes first. A null name binds NULL,
  // and filter LIKE NULL is never true, so the result is then null.
  @Override
  public EventReference findEventUsingFilter(final String name) {
    final String _sql = "Select * FROM EventReference WHERE filter LIKE ?";
    // Takes a pooled query with one bind slot; it is released in finally only after the cursor
    // built from it is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, matching the first question mark in the SQL.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the mapping does not depend on their order in the table;
      // a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        _result = new EventReference();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        // Text columns are checked for NULL first so a stored NULL becomes a Java null instead of
        // going through getString.
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _result.eventName = null;
        } else {
          _result.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _result.filter = null;
        } else {
          _result.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _result.jsonStr = null;
        } else {
          _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by exact id and maps it the same way as findEventUsingFilter; returns null when
  // no row has that id. The id is bound as a long, so there is no null case.
  @Override
  public EventReference findEventById(final long Id) {
    final String _sql = "Select * FROM EventReference WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference _result;
      if(_cursor.moveToFirst()) {
        _result = new EventReference();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _result.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _result.eventName = null;
        } else {
          _result.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _result.filter = null;
        } else {
          _result.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _result.jsonStr = null;
        } else {
          _result.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose filter matches the pattern and whose hasEnvelope is exactly 0. A row with
  // any value other than 0 or 1 is counted neither here nor by countEventsOfTypeWithEnvelope.
  @Override
  public int countEventsOfTypeNoEnvelope(final String criteria) {
    // Example: criteria abc% counts filters that start with abc; SQLite's LIKE ignores case for
    // ASCII letters, and % and _ in criteria act as wildcards.
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (criteria == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, criteria);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers an unexpected empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the COUNT(*) value, so it is read without a name lookup.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as countEventsOfTypeNoEnvelope but for hasEnvelope = 1. The pattern is bound rather than
  // spliced in, so quotes or SQL text in criteria are matched as plain data.
  @Override
  public int countEventsOfTypeWithEnvelope(final String criteria) {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (criteria == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, criteria);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose filter does not start with observability; the trailing % makes it a prefix
  // test. Rows with a NULL filter are not counted either, since NOT LIKE on NULL is not true.
  @Override
  public int nonObservabilityEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter NOT LIKE \"observability%\"";
    // No bind slots: the pattern is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row, whatever its filter or hasEnvelope; 0 on an empty table.
  @Override
  public int countOfAllEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows matching the pattern with no hasEnvelope condition, so for the same criteria it is
  // at least the sum of the two envelope-specific counts.
  @Override
  public int countEventsOfType(final String criteria) {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (criteria == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, criteria);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose filter contains now anywhere, as the pattern has % on both sides; a filter
  // of xnowy matches, for example.
  @Override
  public int countForegroundEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"%now%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose filter starts with observability. For rows with non-NULL filters, this plus
  // nonObservabilityEvents equals countOfAllEvents.
  @Override
  public int countObservabilityEvents() {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE filter LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the whole table into memory as a list. An empty table gives an empty list, never null,
  // and rows come in whatever order SQLite returns since there is no ORDER BY.
  @Override
  public List<EventReference> selectAllEvents() {
    final String _sql = "Select * FROM EventReference";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      // Presized to the cursor's row count so the list does not grow while it fills.
      final List<EventReference> _result = new ArrayList<EventReference>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to maxNumberOfEvents rows that match the pattern and have hasEnvelope = 0, in
  // unspecified order. A limit of 0 gives an empty array, and in SQLite a negative limit means no
  // cap.
  @Override
  public EventReference[] loadEvents(final String filter, final long maxNumberOfEvents) {
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    // The second slot feeds LIMIT; both slots are bound before the query runs.
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      // Sized from the cursor's row count, so _index never runs past the end, and an empty result
      // gives a zero-length array rather than null.
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counterpart of loadEvents for rows with hasEnvelope = 1, with the same limit and ordering
  // behaviour.
  @Override
  public EventReference[] loadJSONEvents(final String filter, final long maxNumberOfEvents) {
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to maxNumberOfEvents rows with hasEnvelope = 0 inserted strictly before time.
  // Example: rows at insertTime 90 and 100 with time = 100 return only the row at 90.
  @Override
  public EventReference[] loadEventsOlderThan(final long time, final long maxNumberOfEvents) {
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows at or before time whose filter does not start with observability. The bound is
  // inclusive: with time = 100 a row at 100 is counted here, while loadEventsOlderThan(100, n)
  // leaves it out.
  @Override
  public int agedNonObservabilityEvents(final long time) {
    final String _sql = "SELECT COUNT(*) FROM EventReference WHERE insertTime <= ? AND filter NOT LIKE \"observability%\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counterpart of loadEventsOlderThan for rows with hasEnvelope = 1, using the same strict
  // less-than bound on insertTime and the same limit.
  @Override
  public EventReference[] loadEventsStringEventOlderThan(final long time,
      final long maxNumberOfEvents) {
    final String _sql = "SELECT * FROM EventReference WHERE insertTime < ? AND hasEnvelope = 1 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to maxNumberOfEvents rows that match the pattern and whose insertTime equals the
  // given value exactly, whatever their hasEnvelope value.
  @Override
  public EventReference[] loadEventsByFilterPriorityTime(final String filter, final long insertTime,
      final long maxNumberOfEvents) {
    // The three placeholders are bound in order: pattern, insertTime, then limit.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, insertTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to maxNumberOfEvents rows that match the pattern and were inserted strictly before
  // limitDate. There is no hasEnvelope condition and no ordering, so which rows fill the limit is
  // up to SQLite.
  @Override
  public EventReference[] loadRemovalCandidatesEvents(final String filter, final long limitDate,
      final long maxNumberOfEvents) {
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? AND insertTime < ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxNumberOfEvents);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most numberOfEventsToKeep rows matching the pattern, oldest first by insertTime.
  // Example: insertTimes 5, 1 and 9 with a value of 2 give the rows at 1 and 5, in that order.
  // Rows sharing an insertTime have no defined relative order.
  @Override
  public EventReference[] loadEventsOldestEventsToLimit(final String filter,
      final long numberOfEventsToKeep) {
    // Sorting happens before LIMIT is applied, so the cap keeps the oldest rows, not an arbitrary
    // subset.
    final String _sql = "SELECT * FROM EventReference WHERE filter LIKE ? ORDER BY insertTime ASC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, numberOfEventsToKeep);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasEnvelope = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEnvelope");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStr");
      final EventReference[] _result = new EventReference[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final EventReference _item;
        _item = new EventReference();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.hasEnvelope = _cursor.getInt(_cursorIndexOfHasEnvelope);
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _item.filter = null;
        } else {
          _item.filter = _cursor.getString(_cursorIndexOfFilter);
        }
        if (_cursor.isNull(_cursorIndexOfJsonStr)) {
          _item.jsonStr = null;
        } else {
          _item.jsonStr = _cursor.getString(_cursorIndexOfJsonStr);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters, as every mapped column is read with plain int,
  // long or string getters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
