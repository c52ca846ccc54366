package com.jalnotra.assistant.download.dao;

import b.q.g_2;
import b.q.k;

/**
 * Status is fixed at 1 here, so callers bind only the download url.
 */
class UpdateStatusByDownloadUrlStatement extends k {
  final DownloadRecordDaoImpl dao;

  UpdateStatusByDownloadUrlStatement(DownloadRecordDaoImpl dao,
      g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "UPDATE download_records SET status=1 WHERE downloadurl=(?)";
  }
}
