/*
 * Turns the download service's callbacks into main-thread work. Each method checks its non-null
 * arguments, logs, and launches a GlobalScope coroutine on Dispatchers.Main that builds one job
 * from this binder and the event data. The binder call returns once the coroutine is launched, and
 * GlobalScope ties the job to no lifecycle.
 */
package com.jalnotra.assistant.download;

import app.common.log.Logger;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Receives events from the service through DownloadCallback.Stub. Each event is handed to its own
 * coroutine job, together with the url and any progress or path.
 */
public final class DownloadCallbackBinder extends DownloadCallback.Stub {

  /**
   * The manager this binder serves; jobs are handed the binder itself, not the manager.
   */
  final DownloadManager2 manager;

  DownloadCallbackBinder(DownloadManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void onProgress(String url, int progress) {
    // A null url throws here, before anything is logged or launched.
    Intrinsics.checkParameterIsNotNull(url, "url");

    Logger.log("DownloadManager", "onProgress: 下载进度回调 ==》 " + url + "----" + progress + "%");
    // The lambda ignores its scope and continuation and calls invoke directly inside the
    // coroutine. Dispatchers.Main posts that coroutine to the main thread instead of running it on
    // the calling thread.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DownloadProgressJob(this, url, progress).invoke(); return Unit.INSTANCE; });
  }

  @Override
  public void onFailed(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");

    // onFailed hands off to DownloadPausedJob, onCompleted to DownloadDeletedJob, and onStatus to
    // DownloadCompletedJob.
    Logger.log("DownloadManager", "onPaused: 下载任务已暂停 ==》 " + url);
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DownloadPausedJob(this, url).invoke(); return Unit.INSTANCE; });
  }

  @Override
  public void onCompleted(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");

    Logger.log("DownloadManager", "onDeleted: 下载任务已删除 ==》 " + url);
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DownloadDeletedJob(this, url).invoke(); return Unit.INSTANCE; });
  }

  @Override
  public void onStatus(String url, String path) {

    Intrinsics.checkParameterIsNotNull(url, "url");
    Intrinsics.checkParameterIsNotNull(path, "path");

    Logger.log("DownloadManager", "onCompleted: 下载任务完成 ==》 " + url + " ,path = " + path);
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { new DownloadCompletedJob(this, url, path).invoke(); return Unit.INSTANCE; });
  }

}
