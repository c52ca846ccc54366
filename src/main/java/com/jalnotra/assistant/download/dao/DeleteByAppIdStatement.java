/*
 * Holds a reusable Room statement that deletes every download_records row whose app_id equals the
 * single bound argument.
 */
package com.jalnotra.assistant.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByAppIdStatement extends SharedSQLiteStatement {
  final DownloadRecordDaoImpl dao;

  DeleteByAppIdStatement(DownloadRecordDaoImpl dao,
      RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM download_records WHERE app_id=(?)";
  }
}
