package com.jalnotra.assistant.download;

import e.e.b.g_2;
import kotlinx.coroutines.aa;
import kotlinx.coroutines.ia;

/**
 * Receives events from the service through DownloadCallback.Stub. Each event is handed to its own
 * coroutine job, together with the url and any progress or path.
 */
public final class DownloadCallback2 extends DownloadCallback.Stub {

  final DownloadManager2 manager;

  DownloadCallback2(DownloadManager2 manager) {
    this.manager = manager;
  }

  @Override
  public void onProgress(String url, int progress) {
    g_2.b(url, "url");

    d.d.a.j.o.a("DownloadManager", "onProgress: 下载进度回调 ==》 " + url + "----" + progress + "%");
    kotlinx.coroutines.e_2.b(ia.a, aa.c(), null, new DownloadProgressJob(this, url, progress, null), 2, null);
  }

  @Override
  public void onFailed(String url) {
    g_2.b(url, "url");

    // onFailed hands off to DownloadPausedJob, onCompleted to DownloadDeletedJob, and onStatus to
    // DownloadCompletedJob.
    d.d.a.j.o.a("DownloadManager", "onPaused: 下载任务已暂停 ==》 " + url);
    kotlinx.coroutines.e_2.b(ia.a, aa.c(), null, new DownloadPausedJob(this, url, null), 2, null);
  }

  @Override
  public void onCompleted(String url) {
    g_2.b(url, "url");

    d.d.a.j.o.a("DownloadManager", "onDeleted: 下载任务已删除 ==》 " + url);
    kotlinx.coroutines.e_2.b(ia.a, aa.c(), null, new DownloadDeletedJob(this, url, null), 2, null);
  }

  @Override
  public void onStatus(String url, String path) {

    g_2.b(url, "url");
    g_2.b(path, "path");

    d.d.a.j.o.a("DownloadManager", "onCompleted: 下载任务完成 ==》 " + url + " ,path = " + path);
    kotlinx.coroutines.e_2.b(ia.a, aa.c(), null, new DownloadCompletedJob(this, url, path, null), 2, null);
  }

}
