/*
 * Holds a reusable Room update with status fixed at 1, so callers bind only the downloadurl;
 * markCompleted uses it.
 */
package com.jalnotra.assistant.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateStatusByDownloadUrlStatement extends SharedSQLiteStatement {
  final DownloadRecordDaoImpl dao;

  UpdateStatusByDownloadUrlStatement(DownloadRecordDaoImpl dao,
      RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE download_records SET status=1 WHERE downloadurl=(?)";
  }
}
