/*
 * Implements SearchRecordDao over the search_records table. Writes go through helpers that the
 * constructor builds once against the same RoomDatabase. Each read builds a pooled
 * RoomSQLiteQuery, binds its arguments by 1-based index and walks the cursor, copying the id,
 * text, type and timestamp columns into SearchRecord setters. The cursor and query are released in
 * a finally block, so an exception during mapping leaves neither open.
 */
package com.jalnotra.assistant.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnotra.assistant.bean.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is
 * reached only when the write returns normally; endTransaction() runs even when it throws.
 */
public final class SearchRecordDao_Impl implements SearchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRecord> __insertionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter<SearchRecord> __deletionAdapterOfSearchRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * All three helpers get the same database that the write methods open their transactions on.
   */
  public SearchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRecord = new SearchRecordInsertionAdapter(this, __db);
    this.__deletionAdapterOfSearchRecord = new SearchRecordDeletionAdapter(this, __db);
    this.__preparedStmtOfDeleteByType = new SearchRecordDeleteByTypeStatement(this, __db);
  }

  @Override
  public void insert(SearchRecord record) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(int type) {
    // This statement comes from the shared prepared statement. It must be handed back through
    // release(_stmt) in the finally block, after endTransaction(), even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      // Binds type to placeholder 1; the int widens to long for bindLong.
      _stmt.bindLong(1, type);
      // executeUpdateDelete returns the count of deleted rows, which is not used here; zero
      // matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<SearchRecord> findByType(int type) {
    // Newest first and capped by LIMIT 0,20 (offset 0, count 20): with 25 matching rows only the
    // 20 latest come back.
    final String _sql = "SELECT * FROM search_records WHERE type=(?) ORDER BY timestamp DESC LIMIT 0,20";
    // The 1 is the number of arguments to bind; the query object comes from a shared pool and goes
    // back to it through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; the indexes
      // are looked up once, before the row loop.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // Sized from the row count; with no matches the loop never runs and an empty list, never
      // null, is returned.
      final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRecord _item;
        _item = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchRecord findByTextAndType(String text, int type) {
    // No ORDER BY or LIMIT: when several rows share the text and type, only the first row the
    // cursor yields is mapped, in no set order.
    final String _sql = "SELECT * FROM search_records WHERE text=(?) AND type=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null text binds SQL NULL; since text = NULL is never true in SQL, that call finds no row
    // and returns null.
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    _statement.bindLong(2, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final SearchRecord _result;
      // No matching row gives null, so callers must handle a null result.
      if(_cursor.moveToFirst()) {
        _result = new SearchRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
