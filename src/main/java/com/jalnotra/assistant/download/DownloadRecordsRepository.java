package com.jalnotra.assistant.download;

import android.util.Log;

import com.jalnotra.assistant.download.dao.DownloadRecord;

import java.util.List;

import e.b.d_2;
import e.e.b.g_2;
import kotlinx.coroutines.aa;
import kotlinx.coroutines.ia;

/**
 * Entry point to the download record store. All work runs in coroutine jobs.
 */
public final class DownloadRecordsRepository {

  public static final Companion companion = new Companion(null);

  public static final class Companion {

    /**
     * queryAll and queryByPackage suspend on the given continuation until their job returns a
     * result.
     */
    public final Object queryAll(d_2<? super List<DownloadRecord>> continuation) {
      return kotlinx.coroutines.e_2.a(aa.b(), new QueryRecordsJob(null), continuation);
    }

    public final Object queryByPackage(String packageName, d_2<? super DownloadRecord> continuation) {


      Log.d("DownloadRecordStore", "queryByPackage: 根据包名查找下载记录，" + packageName);
      return kotlinx.coroutines.e_2.a(aa.b(), new QueryByPackageJob(packageName, null), continuation);
    }

    /**
     * insert, deleteByUrl and markCompleted start a job and return at once. A query made right
     * after may not see the change yet.
     */
    public final void insert(DownloadRequest request) {
      g_2.b(request, "request");
      Log.d("DownloadRecordStore", "insert: 插入下载记录到数据库");
      kotlinx.coroutines.e_2.a(ia.a, aa.b(), null, new InsertRecordJob(request, null), 2, null).start();
    }

    public final void deleteByUrl(String url) {
      g_2.b(url, "url");
      Log.d("DownloadRecordStore", "deleteByUrl: 根据下载地址删除下载记录，url = " + url);
      kotlinx.coroutines.e_2.a(ia.a, aa.b(), null, new DeleteByUrlJob(url, null), 2, null).start();
    }

    public final void markCompleted(String url) {
      g_2.b(url, "url");
      Log.d("DownloadRecordStore", "updateStatusCompleted: 更新下载状态为已完成，url = " + url);
      kotlinx.coroutines.e_2.a(ia.a, aa.b(), null, new UpdateStatusCompletedJob(url, null), 2, null).start();
    }

    private final DownloadRecord toRecord(DownloadRequest request) {

      String appid = request.getAppid();
      g_2.a(appid, "request.appid");

      String filename = request.getFilename();
      g_2.a(filename, "request.filename");

      String icon = request.getIcon();
      g_2.a(icon, "request.icon");

      String url = request.getUrl();
      g_2.a(url, "request.url");

      String packageName = request.getPackageName();
      g_2.a(packageName, "request.packageName");

      String fileSize = request.getFileSize();
      g_2.a(fileSize, "request.fileSize");

      // Seconds since the epoch, truncated to int. For example, 1,700,000,000,999 ms becomes
      // 1,700,000,000.
      int currentTime = (int)(System.currentTimeMillis() / (long)1000);
      // New records start with 0 in the field before the timestamp.
      return new DownloadRecord(appid, filename, icon, url, packageName, fileSize, 0, currentTime);
    }

    // Static accessor for toRecord.
    public static final DownloadRecord access$toRecord(Companion companion, DownloadRequest request) {
      return companion.toRecord(request);
    }

    private Companion() {
    }

    public Companion(e.e.b.e_2 marker) {
      this();
    }

  }
}
