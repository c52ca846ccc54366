package com.jalnotra.assistant.download.dao;

import b.q.g_2;
import b.q.k;

/**
 * Reusable statement taking two arguments: the new status first, then the app id.
 */
class UpdateStatusByAppIdStatement extends k {
  final DownloadRecordDaoImpl dao;

  UpdateStatusByAppIdStatement(DownloadRecordDaoImpl dao,
      g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    return "UPDATE download_records SET status=(?) WHERE app_id=(?)";
  }
}
