/*
 * Binds a DownloadRecord's eight fields to an insert-or-replace statement for download_records;
 * Room calls bind each time the DAO inserts a record.
 */
package com.jalnotra.assistant.download.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class DownloadRecordInsertionAdapter extends EntityInsertionAdapter<DownloadRecord> {
  final DownloadRecordDaoImpl dao;

  DownloadRecordInsertionAdapter(DownloadRecordDaoImpl dao,
      RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // OR REPLACE means a row that conflicts on a unique or primary key is deleted and replaced
    // rather than making the insert fail.
    return "INSERT OR REPLACE INTO `download_records`(`app_id`,`filename`,`icon`,`downloadurl`,`package_name`,`size`,`status`,`modified`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
    // Positions 1 to 6 follow the column list in createQuery and must stay in step with it; each
    // null string is bound as SQL NULL.
    if (value.getAppid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getAppid());
    }
    if (value.getFilename() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFilename());
    }
    if (value.getIcon() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getIcon());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getUrl());
    }
    if (value.getPackageName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPackageName());
    }
    if (value.getSize() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSize());
    }
    // status and modified are primitives, so they are always bound as integers with no null case.
    stmt.bindLong(7, value.getStatus());
    stmt.bindLong(8, value.getModified());
  }
}
