/*
 * Room's concrete database. Its open delegate creates three tables and room_master_table, the
 * invalidation tracker watches the same three names, and each DAO getter builds its DAO once under
 * the database's lock. clearAllTables empties every table in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalnotra.assistant.download.dao.DownloadRecordDao;
import com.jalnotra.assistant.download.dao.DownloadRecordDaoImpl;

/**
 * The Room 2.0 implementation of AppDatabase: the tables' schema and one DAO instance each.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the getter's unlocked first check see a DAO that another thread has fully built.
   */
  private volatile LoginRecordDao _loginRecordDao;

  private volatile SearchRecordDao _searchRecordDao;

  private volatile DownloadRecordDao _downloadRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the hash passed here with the one stored in room_master_table, so
    // both copies of the string must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns follow SplashAd's @ColumnInfo names; appid and timestamp are NOT NULL because
        // their Kotlin types are non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `splash_ads` (`appid` TEXT NOT NULL, `image_url` TEXT, `link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appid`))");
        // AUTOINCREMENT on id works with the nullif in SearchRecordInsertionAdapter, so a record
        // holding id 0 gets the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_records` (`app_id` TEXT NOT NULL, `filename` TEXT, `icon` TEXT, `downloadurl` TEXT, `package_name` TEXT, `size` TEXT, `status` INTEGER NOT NULL, `modified` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"32739c81104819ba5b9dadbae9bcc3e0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `splash_ads`");
        _db.execSQL("DROP TABLE IF EXISTS `search_records`");
        _db.execSQL("DROP TABLE IF EXISTS `download_records`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before the callbacks run, so those
        // callbacks already find both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only version, so no migration ever runs.
      }
    }, "32739c81104819ba5b9dadbae9bcc3e0");
    // configuration.name is the file name given to Room's builder, which is "assistant.db" when
    // DatabaseHolder builds it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, because only listed tables are tracked for
    // changes.
    return new InvalidationTracker(this, "splash_ads", "search_records", "download_records");
  }

  @Override
  public void clearAllTables() {
    // DatabaseHolder's builder does not allow main-thread queries, so a call from the main thread
    // fails here.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `splash_ads`");
      _db.execSQL("DELETE FROM `search_records`");
      _db.execSQL("DELETE FROM `download_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint and VACUUM run after endTransaction because SQLite cannot vacuum inside a
      // transaction; the inTransaction check skips VACUUM while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LoginRecordDao splashAdDao() {
    if (_loginRecordDao != null) {
      return _loginRecordDao;
    } else {
      // Rechecking under the lock means two threads that both saw null still create only one DAO.
      synchronized(this) {
        if(_loginRecordDao == null) {
          _loginRecordDao = new LoginRecordDao_Impl(this);
        }
        return _loginRecordDao;
      }
    }
  }

  @Override
  public SearchRecordDao searchRecordDao() {
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }

  @Override
  public DownloadRecordDao recordDao() {
    if (_downloadRecordDao != null) {
      return _downloadRecordDao;
    } else {
      synchronized(this) {
        if(_downloadRecordDao == null) {
          _downloadRecordDao = new DownloadRecordDaoImpl(this);
        }
        return _downloadRecordDao;
      }
    }
  }
}
