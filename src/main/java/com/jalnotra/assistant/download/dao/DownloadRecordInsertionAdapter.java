package com.jalnotra.assistant.download.dao;

import b.q.c_2;
import b.q.g_2;
import b.r.a.f_2;

/**
 * Binds one DownloadRecord to the eight placeholders of the insert statement, in column order.
 */
class DownloadRecordInsertionAdapter extends c_2<DownloadRecord> {
  final DownloadRecordDaoImpl dao;

  DownloadRecordInsertionAdapter(DownloadRecordDaoImpl dao,
      g_2 __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String c() {
    // OR REPLACE means a row that clashes on a unique key is overwritten rather than making the
    // insert fail.
    return "INSERT OR REPLACE INTO `download_records`(`app_id`,`filename`,`icon`,`downloadurl`,`package_name`,`size`,`status`,`modified`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(f_2 stmt, DownloadRecord value) {
    // Nullable text fields are bound as SQL NULL, since the index-and-string bind is only used
    // with a non-null value.
    if (value.getAppid() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getAppid());
    }
    if (value.getFilename() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getFilename());
    }
    if (value.getIcon() == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.getIcon());
    }
    if (value.getUrl() == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.getUrl());
    }
    if (value.getPackageName() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getPackageName());
    }
    if (value.getSize() == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.getSize());
    }
    // Status and modified are bound with no null check, so the record supplies them as primitive
    // values.
    stmt.a(7, value.getStatus());
    stmt.a(8, value.getModified());
  }
}
