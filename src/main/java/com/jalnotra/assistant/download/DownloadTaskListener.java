/*
 * Translates okdownload lifecycle events for each task into calls on the DownloadService this
 * listener was built with. Completion goes to onTaskCompleted, while errors, warnings and ordinary
 * cancellations go to onTaskFailed. A cancel whose tag marks a deletion goes to removeTask
 * instead. Progress is turned into a whole percentage before it is passed on, and connect, start
 * and retry events are only logged.
 */
package com.jalnotra.assistant.download;

import android.util.Log;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

/**
 * 下载任务监听器，把任务状态转交给 DownloadService
 */
public final class DownloadTaskListener extends DownloadListener3 {
    final DownloadService service;

    DownloadTaskListener(DownloadService service) {
        this.service = service;
    }

    @Override
    protected void canceled(DownloadTask task) {
        // tag 255 为 1 表示任务是被删除而不是被取消
        Object tag = task.getTag(255);
        Integer num = null;
        // A missing tag, or a tag of another type, is treated as null, so that task takes the
        // failure path below.
        if (!(tag instanceof Integer)) {
            tag = null;
        }
        Integer num2 = (Integer) tag;
        if (num2 != null) {
            num = num2;
        }
        if (num != null && num.intValue() == 1) {
            Log.d("DownloadService", "canceled: 删除下载 ==》 " + task.getId());
            DownloadService.removeTask(service,task);
            return;
        }
        Log.d("DownloadService", "canceled: 下载取消 ==》 " + task.getId());
        DownloadService.onTaskFailed(service,task);
    }

    @Override
    protected void completed(DownloadTask task) {
        Log.d("DownloadService", "completed: 下载完成==》 " + task.getId());
        DownloadService.onTaskCompleted(service,task);
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        Log.d("DownloadService", "connected: 连接成功 ==》 " + task.getId());
    }

    @Override
    protected void error(DownloadTask task, Exception e) {
        Log.d("DownloadService", "error: 下载失败 ==》 " + task.getId());
        DownloadService.onTaskFailed(service, task);
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // The percentage is the float ratio times 100, truncated toward zero: 512 of 2048 bytes
        // gives 0.25 * 100 = 25. Float division keeps the ratio from collapsing to 0, as long
        // division would.
        int progress = (int) (((float) currentOffset / totalLength) * 100);
        Log.d("DownloadService", "progressStore: " + task.getFilename() + "----" + progress + '%');
        DownloadService.updateProgressFor(service,task, progress);
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
        Log.d("DownloadService", "retry: 下载重试 ==》" + task.getId());
    }

    @Override
    protected void started(DownloadTask task) {
        Log.d("DownloadService", "started:开始下载 ==》 " + task.getId());
    }

    @Override
    protected void warn(DownloadTask task) {
        Log.d("DownloadService", "warn: " + task.getId());
        // A warning is reported to the service as a failure, the same way an error is.
        DownloadService.onTaskFailed(service,task);
    }
}
