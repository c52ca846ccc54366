package com.jalnotra.assistant.download.dao;

import b.q.g_2;
import b.q.k;

/**
 * Reusable statement that deletes every row with the given download url.
 */
class DeleteByDownloadUrlStatement extends k {
  final DownloadRecordDaoImpl dao;

  DeleteByDownloadUrlStatement(DownloadRecordDaoImpl dao,
      g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "DELETE FROM download_records WHERE downloadurl=(?)";
  }
}
