/*
 * Holds a reusable Room update that sets status from the first bound argument on rows whose app_id
 * equals the second.
 */
package com.jalnotra.assistant.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateStatusByAppIdStatement extends SharedSQLiteStatement {
  final DownloadRecordDaoImpl dao;

  UpdateStatusByAppIdStatement(DownloadRecordDaoImpl dao,
      RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE download_records SET status=(?) WHERE app_id=(?)";
  }
}
