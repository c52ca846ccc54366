/*
 * Holds a reusable Room delete statement for download_records rows matching one bound downloadurl,
 * which deleteByDownloadUrl acquires, binds and releases.
 */
package com.jalnotra.assistant.download.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByDownloadUrlStatement extends SharedSQLiteStatement {
  final DownloadRecordDaoImpl dao;

  DeleteByDownloadUrlStatement(DownloadRecordDaoImpl dao,
      RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM download_records WHERE downloadurl=(?)";
  }
}
