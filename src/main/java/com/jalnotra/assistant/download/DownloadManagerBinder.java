/*
 * Serves the download manager's Binder interface by forwarding each remote call to static helpers
 * of DownloadService, passing along the service instance this binder was built with.
 */
package com.jalnotra.assistant.download;

import com.liulishuo.okdownload.DownloadTask;

import java.util.List;

public final class DownloadManagerBinder extends IDownloadManager.Stub {
    final DownloadService service;

    DownloadManagerBinder(DownloadService service) {
        this.service = service;
    }

    @Override
    public void enqueue(DownloadRequest request) {
        DownloadService.enqueueRequest(service, request);
    }

    @Override
    public void delete(String url, String filename) {
        DownloadService.createTask(service, url, filename);
    }

    @Override
    public void cancel(String url) {
        // findTaskByUrl yields null when no task matches, and in that case cancel does nothing.
        DownloadTask task = DownloadService.findTaskByUrl(service, url);
        if (task != null) {
            DownloadService.cancel(service, task);
        }
    }

    @Override
    public boolean isActive() {
        return !DownloadService.getPendingTasks(service).isEmpty() && DownloadService.isDownloading(service);
    }

    @Override
    public List<DownloadInfo> query(List<DownloadQuery> queries) {
        return DownloadService.toStatusList(service, queries);
    }

    @Override
    public void cancelAll() {
        // Each pending task is cancelled before the list is cleared, so the loop still sees every
        // task. The notifier may be absent, and the downloading flag is reset last.
        for (DownloadTask task : DownloadService.getPendingTasks(service)) {
            task.cancel();
        }
        DownloadService.getPendingTasks(service).clear();
        DownloadNotifier notifier = DownloadService.getTaskReporter(service);
        if (notifier != null) {
            notifier.cancelAll();
        }
        DownloadService.setDownloading(service,false);
    }

    @Override
    public void register(DownloadCallback callback) {
        DownloadService.getCallbacks(service).register(callback);
    }

    @Override
    public void unregister(DownloadCallback callback) {
        DownloadService.getCallbacks(service).unregister(callback);
    }
}
