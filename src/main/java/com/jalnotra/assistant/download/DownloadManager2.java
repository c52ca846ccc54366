/*
 * Holds one shared connection to DownloadService. Companion.start starts the service and then
 * binds it. When the binding arrives, DownloadServiceConnection stores the IDownloadManager,
 * registers the callback binder and sets mBound. Until then, enqueue hands its request to the
 * service through a start Intent and asks for a bind, while pause, delete, isActive and the
 * queries do nothing, return false or return an empty list. disconnect cancels every task and
 * unbinds, clearing mService and mBound so a later bind can run again.
 */
package com.jalnotra.assistant.download;

import app.common.log.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Client side of DownloadService. It starts and binds the service, forwards download calls to the
 * bound IDownloadManager, and keeps the listener list that the static getListeners exposes.
 */
public final class DownloadManager2 {

  final Context context;
  final List<DownloadListener> listeners;
  /**
   * The same object must reach both bindService and unbindService, which is why it is kept in a
   * field.
   */
  private final DownloadServiceConnection serviceConnection;

  @SuppressLint("StaticFieldLeak")
  private static volatile DownloadManager2 instance;
  private final DownloadCallbackBinder callback;

  private boolean mBound;

  private IDownloadManager mService;

  public DownloadManager2(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;

    listeners = new ArrayList<>();
    serviceConnection = new DownloadServiceConnection(this);
    callback = new DownloadCallbackBinder(this);
  }

  public static final class DownloadManagerCompanion {

    private DownloadManagerCompanion() {
    }

    /**
     * The context is used only by the first call, which builds the instance; later calls return
     * that instance whatever context they pass.
     */
    public final DownloadManager2 getInstance(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");

      if (DownloadManager2.instance == null)
        synchronized (DownloadManager2.class) {
          if (DownloadManager2.instance == null)
            DownloadManager2.instance = new DownloadManager2(context);
        }

      DownloadManager2 manager = DownloadManager2.instance;
      if (manager == null) Intrinsics.throwNpe();
      return manager;
    }

    /**
     * Starting before binding keeps the service running after unbindService, since a started
     * service is not destroyed when its last client unbinds.
     */
    public final void start(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      context.startService(new Intent(context, DownloadService.class));

      connectService(this.getInstance(context));
    }

    public DownloadManagerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * 下载管理器单例
   */
  public static final DownloadManagerCompanion companion = new DownloadManagerCompanion(null);

  private final void bindService()
  {
    // Skips when already bound or when a service is held; BIND_AUTO_CREATE creates the service if
    // it is not running.
    if(!mBound && (mService == null)) {

      Intent service = (new Intent(context, DownloadService.class));
      context.bindService(service, serviceConnection, context.BIND_AUTO_CREATE);
    }
  }

  /**
   * Unregisters the callback while the binder is still held, then unbinds and nulls both fields so
   * the guard in bindService passes again later; does nothing when mBound is false.
   */
  private final void unbindService()
  {
    if (mBound) {

      if (this.mService != null) {
        this.mService.unregister(this.callback);
      }

      this.context.unbindService(this.serviceConnection);
      this.mService = null;
      this.mBound = false;
    }

  }

  public final void disconnect() {

    if (this.mService != null) {
      // cancelAll must come first, because unbindService sets mService to null.
      this.mService.cancelAll();
    }

    unbindService();
  }

  public final String getDownloadDir() {

    File file = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);


    // getExternalFilesDir can return null when shared storage is unavailable; this line then
    // throws a NullPointerException instead of returning a path.
    if (file == null) Intrinsics.throwNpe();

    String path = file.getAbsolutePath();
    Intrinsics.checkExpressionValueIsNotNull(path, "context.getExternalFiles…DOWNLOADS)!!.absolutePath");

    return path;
  }

  public final boolean isActive() {

    IDownloadManager service = this.mService;
    // Reports false while no service is connected.
    return (service != null) ? service.isActive():false;
  }

  public interface DownloadListener {

     void onDeleted(String url);

     void onProgress(String url, int progress);

     void onCompleted(String url, String path);

     void onPaused(String url);
  }

  public final void removeListener(DownloadListener listener) {

    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listeners.remove(listener);
  }

  public final void enqueue(DownloadRequest request) {

    Intrinsics.checkParameterIsNotNull(request, "request");
    // Not yet connected: the request travels as the Parcelable "DATA" extra, with ACTION "CREATE",
    // in a start Intent. A bind is then requested so that later calls go straight to mService.
    if (this.mService == null && !this.mBound) {

      Logger.log("DownloadManager", "enqueue: startService方式启动服务");
      Intent intent = new Intent(this.context, DownloadService.class);
      intent.putExtra("ACTION", "CREATE");
      intent.putExtra("DATA", request);
      context.startService(intent);

      bindService();
    }else
    {
      IDownloadManager service = this.mService;
      if (service != null)
        service.enqueue(request);
      else Intrinsics.throwNpe();
    }

    // Runs on both paths; the record insert is scheduled on a background coroutine and may finish
    // after this method returns.
    DownloadRecordsRepository.companion.insert(request);
  }

  /**
   * 暂停下载
   */
  public final void pause(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    IDownloadManager service = this.mService;
    // pause and delete do nothing until the service is connected.
    if (service != null) service.cancel(url);
  }

  /**
   * 删除下载: a queued task is cancelled and deleted, any other task's file and breakpoint are
   * deleted.
   */
  public final void delete(String url, String filename) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    Intrinsics.checkParameterIsNotNull(filename, "filename");

    IDownloadManager service = this.mService;
    if (service != null) service.delete(url, filename);
  }

  /**
   * No duplicate check: adding a listener twice stores it twice, and each removeListener call
   * removes one copy.
   */
  public final void addListener(DownloadListener listener) {

    Intrinsics.checkParameterIsNotNull(listener, "listener");
    listeners.add(listener);
  }

  public final DownloadInfo query(DownloadQuery query) {

    Intrinsics.checkParameterIsNotNull(query, "query");
    // Wraps the single query in a one-element list and returns the first element of the result.
    return this.queryAll(CollectionsKt.listOf(query)).get(0);
  }

  public final List<DownloadInfo> queryAll(List<? extends DownloadQuery> queries) {

    Intrinsics.checkParameterIsNotNull(queries, "queries");

    // When no service is connected, the result is the read-only empty list from
    // CollectionsKt.emptyList.
    if (mService != null) {
      IDownloadManager service = this.mService;
      if (service == null) Intrinsics.throwNpe();

      List<DownloadInfo> downloadTasks = service.query((List<DownloadQuery>) queries);
      Intrinsics.checkExpressionValueIsNotNull(downloadTasks, "mService!!.query(queries)");
      return downloadTasks;
    }else return CollectionsKt.emptyList();
  }


  /**
   * These static helpers give DownloadServiceConnection, DownloadCallbackBinder and the companion
   * access to private state.
   */
  public static final void connectService(DownloadManager2 downloadManager) {
    downloadManager.bindService();
  }

  public static final Context getContext(DownloadManager2 downloadManager) { return downloadManager.context; }

  public static final DownloadCallbackBinder getCallback(DownloadManager2 downloadManager) { return downloadManager.callback; }

  public static final List<DownloadManager2.DownloadListener> getListeners(DownloadManager2 downloadManager) { return downloadManager.listeners; }

  public static final IDownloadManager getService(DownloadManager2 downloadManager) { return downloadManager.mService; }

  /**
   * Accepts null as well; after that, the next getInstance(context) call builds a new manager.
   */
  public static final void setInstance(DownloadManager2 downloadManager2) { instance = downloadManager2; }

  public static final DownloadManager2 getInstance() { return instance; }

  public static final void setBound(DownloadManager2 downloadManager, boolean b) { downloadManager.mBound = b; }

  public static final void setService(DownloadManager2 downloadManager, IDownloadManager downloadService) { downloadManager.mService = downloadService; }

}
