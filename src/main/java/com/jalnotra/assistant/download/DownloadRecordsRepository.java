/*
 * Runs download-record reads and writes on Dispatchers.IO, each through a small job object whose
 * invoke does the database work. Reads are suspend functions that switch context with withContext
 * and return the job's result. Writes launch an async coroutine in GlobalScope and return at once
 * without awaiting it. toRecord turns a DownloadRequest into a DownloadRecord stamped with the
 * current time in seconds.
 */
package com.jalnotra.assistant.download;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

import android.util.Log;

import com.jalnotra.assistant.download.dao.DownloadRecord;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DownloadRecordsRepository {

  public static final Companion companion = new Companion(null);

  public static final class Companion {

    /**
     * Java form of a suspend function: the caller supplies the Continuation and gets back either
     * the list or the coroutine suspension marker.
     */
    public final Object queryAll(Continuation<? super List<DownloadRecord>> continuation) {
      return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> new QueryRecordsJob().invoke(), continuation);
    }

    public final Object queryByPackage(String packageName, Continuation<? super DownloadRecord> continuation) {


      Log.d("DownloadRecordStore", "queryByPackage: 根据包名查找下载记录，" + packageName);
      return BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> new QueryByPackageJob(packageName).invoke(), continuation);
    }

    public final void insert(DownloadRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      Log.d("DownloadRecordStore", "insert: 插入下载记录到数据库");
      // CoroutineStart.DEFAULT already schedules the coroutine, so start() changes nothing; the
      // Deferred is dropped, so nothing waits for or observes the result.
      BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new InsertRecordJob(request).invoke(); return Unit.INSTANCE; }).start();
    }

    public final void deleteByUrl(String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Log.d("DownloadRecordStore", "deleteByUrl: 根据下载地址删除下载记录，url = " + url);
      BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DeleteByUrlJob(url).invoke(); return Unit.INSTANCE; }).start();
    }

    public final void markCompleted(String url) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      Log.d("DownloadRecordStore", "updateStatusCompleted: 更新下载状态为已完成，url = " + url);
      BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new UpdateStatusCompletedJob(url).invoke(); return Unit.INSTANCE; }).start();
    }

    /**
     * Each of the six fields is checked, and a null one throws with that field's name, so a
     * request built with only url and filename fails here.
     */
    final DownloadRecord toRecord(DownloadRequest request) {

      String appid = request.getAppid();
      Intrinsics.checkExpressionValueIsNotNull(appid, "request.appid");

      String filename = request.getFilename();
      Intrinsics.checkExpressionValueIsNotNull(filename, "request.filename");

      String icon = request.getIcon();
      Intrinsics.checkExpressionValueIsNotNull(icon, "request.icon");

      String url = request.getUrl();
      Intrinsics.checkExpressionValueIsNotNull(url, "request.url");

      String packageName = request.getPackageName();
      Intrinsics.checkExpressionValueIsNotNull(packageName, "request.packageName");

      String fileSize = request.getFileSize();
      Intrinsics.checkExpressionValueIsNotNull(fileSize, "request.fileSize");

      // Integer division gives whole seconds: 1,234,567 ms becomes 1,234. The int cast holds
      // values only up to 2,147,483,647 seconds.
      int currentTime = (int)(System.currentTimeMillis() / (long)1000);
      return new DownloadRecord(appid, filename, icon, url, packageName, fileSize, 0, currentTime);
    }

    // Static accessor for toRecord.
    public static final DownloadRecord access$toRecord(Companion companion, DownloadRequest request) {
      return companion.toRecord(request);
    }

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

  }
}
