/*
 * Implements LoginRecordDao over the splash_ads table. save hands the record to
 * SplashAdInsertionAdapter inside a transaction. getLatest reads the row with the highest
 * timestamp and copies its four columns into a new SplashAd. The column names read here must match
 * the ones the adapter writes.
 */
package com.jalnotra.assistant.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalnotra.assistant.bean.SplashAd;

/**
 * Reads and writes the splash_ads table. save calls setTransactionSuccessful() only if the insert returns, and
 * always ends with endTransaction().
 */
public final class LoginRecordDao_Impl implements LoginRecordDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its SQL is INSERT OR REPLACE, so a save that conflicts with a
   * stored row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<SplashAd> __insertionAdapterOfSplashAd;

  public LoginRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfSplashAd = new SplashAdInsertionAdapter(this, __db);
  }

  @Override
  public void save(SplashAd record) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSplashAd.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SplashAd getLatest() {
    // LIMIT 0,1 skips no rows and keeps one, so only the newest row by timestamp comes back; rows
    // sharing the top timestamp come back in no set order.
    final String _sql = "SELECT * FROM splash_ads ORDER BY timestamp DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("appid");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final SplashAd _result;
      // An empty table makes moveToFirst false, so the method returns null rather than an empty
      // SplashAd.
      if(_cursor.moveToFirst()) {
        _result = new SplashAd();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setAppId(_tmpId);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _result.setLink(_tmpLink);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws; the cursor is closed first, then the pooled
      // statement is released.
      _cursor.close();
      _statement.release();
    }
  }
}
