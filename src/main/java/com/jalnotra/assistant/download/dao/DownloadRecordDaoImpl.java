/*
 * Implements the download-record store over a Room database. Reads borrow a pooled query, bind
 * arguments by position and map each cursor row into a DownloadRecord through column indices
 * looked up by name. Writes go through one insertion adapter or one of several shared statements,
 * all created once in the constructor against the same database and reused across calls. Each of
 * the three writes runs in its own transaction that commits only if the statement finished without
 * throwing. Cursors, pooled queries and shared statements are freed in finally blocks, so a
 * failure does not leak them.
 */
package com.jalnotra.assistant.download.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRecordDaoImpl implements DownloadRecordDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DownloadRecord> insertionAdapter;

  /**
   * acquire hands out a cached compiled statement, and release must follow so later calls can
   * reuse it instead of compiling a new one.
   */
  private final SharedSQLiteStatement deleteByAppIdStatement;

  private final SharedSQLiteStatement deleteByPackageNameStatement;

  private final SharedSQLiteStatement deleteByDownloadUrlStatement;

  private final SharedSQLiteStatement updateStatusByAppIdStatement;

  private final SharedSQLiteStatement updateStatusByDownloadUrlStatement;

  /**
   * Every adapter and shared statement is created up front with this database, but each one's SQL
   * is compiled only when it is first acquired.
   */
  public DownloadRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new DownloadRecordInsertionAdapter(this, __db);
    this.deleteByAppIdStatement = new DeleteByAppIdStatement(this, __db);
    this.deleteByPackageNameStatement = new DeleteByPackageNameStatement(this, __db);
    this.deleteByDownloadUrlStatement = new DeleteByDownloadUrlStatement(this, __db);
    this.updateStatusByAppIdStatement = new UpdateStatusByAppIdStatement(this, __db);
    this.updateStatusByDownloadUrlStatement = new UpdateStatusByDownloadUrlStatement(this, __db);
  }

  @Override
  public void insert(DownloadRecord record) {
    // The transaction makes the replace-style insert atomic: if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public DownloadRecord getByPackageName(String packageName) {
    final String _sql = "SELECT * FROM download_records WHERE package_name=(?)";
    // Borrows a pooled query sized for one argument; it must be released in the finally below to
    // return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package name is bound as SQL NULL, and since package_name=NULL is never true, the
    // method then returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are resolved by name once per call; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAppid = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("downloadurl");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("package_name");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
      final DownloadRecord _result;
      // Only the first row is mapped; if several rows share the package name the rest are ignored,
      // and an empty result yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpAppid;
        _tmpAppid = _cursor.getString(_cursorIndexOfAppid);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final int _tmpStatus;
        // status and modified are the only columns read as numbers; every other column, size
        // included, is read as a string.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpModified;
        _tmpModified = _cursor.getInt(_cursorIndexOfModified);
        _result = new DownloadRecord(_tmpAppid,_tmpFilename,_tmpIcon,_tmpUrl,_tmpPackageName,_tmpSize,_tmpStatus,_tmpModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByDownloadUrl(String downloadUrl) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so the finally block returns it even if binding or execution fails.
    final SupportSQLiteStatement _stmt = deleteByDownloadUrlStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (downloadUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadUrl);
      }
      // The count of deleted rows is not used; a URL with no matching row is a no-op that still
      // commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByDownloadUrlStatement.release(_stmt);
    }
  }

  @Override
  public void markCompleted(String downloadUrl) {
    // Sets status to 1 on every row with the given download URL, in the same acquire, transaction,
    // release order as deleteByDownloadUrl; a null or unknown URL updates nothing.
    final SupportSQLiteStatement _stmt = updateStatusByDownloadUrlStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (downloadUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadUrl);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatusByDownloadUrlStatement.release(_stmt);
    }
  }

  @Override
  public List<DownloadRecord> getAll() {
    // Rows come back with the largest modified value first: for modified values 5, 9 and 7 the
    // list is ordered 9, 7, 5.
    final String _sql = "SELECT * FROM download_records ORDER BY modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfAppid = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("downloadurl");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("package_name");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadRecord _item;
        final String _tmpAppid;
        _tmpAppid = _cursor.getString(_cursorIndexOfAppid);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpModified;
        _tmpModified = _cursor.getInt(_cursorIndexOfModified);
        _item = new DownloadRecord(_tmpAppid,_tmpFilename,_tmpIcon,_tmpUrl,_tmpPackageName,_tmpSize,_tmpStatus,_tmpModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
