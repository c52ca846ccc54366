/*
 * Runs a single app-update download in a started service and hands the finished file to the
 * installer screen. start packs the target path and url into the intent, and onStartCommand builds
 * an okdownload task from them. enqueue runs that task, and its listener clears the static
 * downloading flag when the task ends; on completion it launches InstallPuppetAct and stops the
 * service. A receiver for ACTION_DOWNLOAD is registered in onCreate and given this service, and
 * handleDownloadAction toggles the same task between cancel and enqueue. onDestroy unregisters the
 * receiver and cancels a task that is still running.
 */
package com.jalnotra.assistant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jalnotra.assistant.ui.InstallPuppetAct;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;

import app.common.log.Logger;

/**
 * Downloads a new version of this app to the given path and opens the installer when it is done.
 * One download at a time: {@link #downloading} is true while one runs. A broadcast of
 * {@link #ACTION_DOWNLOAD} pauses a running download or resumes a stopped one.
 */
public final class AppDownloadService extends Service {
    /**
     * Volatile so a write made on one thread is seen by readers on any other thread; being static,
     * it outlives each service instance.
     */
    public static volatile boolean downloading;

    static final String ACTION_DOWNLOAD = "com.jalnotra.assistant.APP_DOWNLOAD_ACTION";
    private static final String EXTRA_APK_PATH = "APK_PATH";
    private static final String EXTRA_DOWNLOAD_URL = "DOWNLOAD_URL";

    private DownloadActionReceiver receiver;
    /**
     * Kept after a cancel so handleDownloadAction can enqueue the same task again; null until a
     * start intent carries both extras.
     */
    private DownloadTask task;
    /**
     * Read by taskEnd when the download completes, to tell the installer which file to open.
     */
    private String apkPath;

    public static void start(Context context, String apkPath, String downloadUrl) {
        Intent intent = new Intent(context, AppDownloadService.class);
        intent.putExtra(EXTRA_APK_PATH, apkPath);
        intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new DownloadActionReceiver(this);
        registerReceiver(receiver, new IntentFilter(ACTION_DOWNLOAD));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that arrives while a download runs is ignored, so a second url cannot replace
        // the running task; a null intent is ignored as well.
        if (intent != null && !downloading) {
            String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
            apkPath = intent.getStringExtra(EXTRA_APK_PATH);
            if (url != null && apkPath != null) {
                File file = new File(apkPath);
                // The builder takes a parent directory plus a file name, so the path is split:
                // e.g. /sdcard/app/new.apk downloads into /sdcard/app under the name new.apk.
                task = new DownloadTask.Builder(url, file.getParentFile()).setFilename(file.getName()).build();
                enqueue();
            }
        }
        // Not sticky: if the process is killed, the system does not restart the service on its
        // own.
        return START_NOT_STICKY;
    }

    /**
     * With no task yet (no valid start intent has arrived) there is nothing to act on; otherwise
     * it flips state, cancelling while running and enqueueing again when stopped.
     */
    void handleDownloadAction() {
        if (task == null) {
            return;
        }
        if (downloading) {
            task.cancel();
        } else {
            enqueue();
        }
    }

    private void enqueue() {
        // Set before enqueueing so a second start or broadcast arriving before taskStart already
        // sees a running download.
        downloading = true;
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
                Logger.log("AppDownloadService", "taskStart: " + task.getUrl());
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Cleared for every end cause, including a cancel from handleDownloadAction, so
                // the next toggle re-enqueues the task.
                downloading = false;
                Logger.log("AppDownloadService", "taskEnd: " + cause);
                if (cause == EndCause.COMPLETED) {
                    InstallPuppetAct.launcher.start(AppDownloadService.this, apkPath);
                    // Only a completed download stops the service; after a cancel or an error it
                    // stays alive so the task can be started again.
                    stopSelf();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        if (task != null && downloading) {
            task.cancel();
        }
        // The flag is static, so it must be reset here, or a later service instance would ignore
        // every start.
        downloading = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
