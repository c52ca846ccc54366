/*
 * Each task's record lives in SharedPreferences under id_, desc_, url_, file_, title_ and done_
 * followed by the task key. start writes the record and enqueues; pause drops the system download
 * but keeps the url so resume can enqueue again; handleBroadcast marks a successful finish as
 * done; onPackageInstalled erases the record and the apk. Every change ends in countRunning, which
 * rebuilds a DownloadTask per record, publishes it and reports the running count to
 * CountListenerHub. init must run first.
 */
package com.jalnotra.appmodule.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.util.AppInstallHelper;

import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older version's game downloads, run by the system's DownloadManager. Each task is kept by
 * its key (the game's package name) with its description (a GameDesc as JSON) and the system's id,
 * in SharedPreferences, so they live on between starts. The registered download observers and
 * listeners get each task's state while it changes (polled once a second while one runs).
 */
public class DownloadRegistry {
    /**
     * Observers, listeners and downloaders share this one list; publish picks by type, so an
     * object of another type is kept but never called.
     */
    private static final List<Object> listeners = new CopyOnWriteArrayList<>();
    private static Context app;
    /**
     * Null until init; every record read or write needs it.
     */
    private static SharedPreferences tasks;

    public static void init(Context context) {
        // The application context is kept, not the caller's, so a screen passed in isn't held by
        // this static field.
        app = context.getApplicationContext();
        tasks = app.getSharedPreferences("appmodule_downloads", Context.MODE_PRIVATE);
    }

    public static void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Object listener) {
        listeners.remove(listener);
    }

    public static void addListener(Object listener) {
        register(listener);
    }

    public static void removeListener(Object listener) {
        unregister(listener);
    }

    public static void addObserver(Object observer) {
        register(observer);
    }

    public static void removeObserver(Object observer) {
        unregister(observer);
    }

    public static void attach(Object downloader) {
        register(downloader);
    }

    public static void detach(Object downloader) {
        unregister(downloader);
    }

    /** The key of a game's task: its package name. */
    public static String getKey(String packageName) {
        // Identity: the package name is used as is, so every alias below returns its argument.
        return packageName;
    }

    public static String getDownloadKey(String packageName) {
        return getKey(packageName);
    }

    public static String getTaskKey(String packageName) {
        return getKey(packageName);
    }

    public static String generateKey(String packageName) {
        return getKey(packageName);
    }

    /** Where a game's apk is downloaded to. */
    public static String getFilePath(String packageName) {
        // Falls back to internal files when getExternalFilesDir returns null; package demo gives
        // demo.apk inside the apk folder of external files, or directly inside internal files.
        File dir = app.getExternalFilesDir("apk");
        return new File(dir != null ? dir : app.getFilesDir(), packageName + ".apk").getPath();
    }

    public static String getApkPath(String packageName) {
        return getFilePath(packageName);
    }

    public static String findDownloadDesc(String packageName) {
        // Returns an empty string, not null, when no task was started for the package.
        return tasks.getString("desc_" + getKey(packageName), "");
    }

    /** Starts downloading url to fileUri under the key, remembering the description. */
    public static long start(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A previous system download under the same key is removed first, so one key never has two
        // system ids.
        long old = tasks.getLong("id_" + key, -1);
        if (old != -1) {
            manager.remove(old);
        }
        DownloadManager.Request request = new DownloadManager.Request(url)
                .setTitle(title).setDescription(desc).setDestinationUri(fileUri);
        long id = manager.enqueue(request);
        // Removing done_ clears a finished flag, so a restarted task is reported from its new
        // system status instead of as complete.
        tasks.edit().putLong("id_" + key, id).putString("desc_" + key, desc).remove("done_" + key)
                .putString("url_" + key, url.toString()).putString("file_" + key, fileUri.toString()).putString("title_" + key, title).apply();
        countRunning(context);
        return id;
    }

    public static long startDownload(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        return start(context, key, url, fileUri, title, desc);
    }

    public static long enqueue(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        return start(context, key, url, fileUri, title, desc);
    }

    public static long updateDownload(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        return start(context, key, url, fileUri, title, desc);
    }

    public static long redownload(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        return start(context, key, url, fileUri, title, desc);
    }

    /** A file already on disk is installed at once; otherwise it is downloaded first. */
    public static void installDownloaded(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        String path = fileUri.getPath();
        // An existing file is installed directly: only the description is updated, no system
        // download starts and nothing is published.
        if (path != null && new File(path).exists()) {
            tasks.edit().putString("desc_" + key, desc).apply();
            AppInstallHelper.installApk(context, path);
        } else {
            start(context, key, url, fileUri, title, desc);
        }
    }

    public static void enqueueExisting(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        installDownloaded(context, key, url, fileUri, title, desc);
    }

    public static void addCompletedDownload(Context context, String key, Uri url, Uri fileUri, String title, String desc) {
        installDownloaded(context, key, url, fileUri, title, desc);
    }

    /** Stops a running task; its record stays, so resume starts it again. */
    public static void pause(Context context, Object key) {
        // Removing the system download also drops its partial file, so resume starts over from
        // byte zero.
        long id = tasks.getLong("id_" + key, -1);
        if (id != -1) {
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(id);
            // id_ becomes -1 instead of being removed, so url_ and the other records stay and the
            // task is still listed as waiting.
            tasks.edit().putLong("id_" + key, -1).apply();
        }
        countRunning(context);
    }

    public static void pauseDownload(Context context, Object key) {
        pause(context, key);
    }

    public static void resume(Context context, Object key) {
        String url = tasks.getString("url_" + key, null);
        // Without a url_ record, for example after onPackageInstalled, resume does nothing.
        if (url != null) {
            start(context, String.valueOf(key), Uri.parse(url), Uri.parse(tasks.getString("file_" + key, "")),
                    tasks.getString("title_" + key, ""), tasks.getString("desc_" + key, ""));
        }
    }

    public static void resumeDownload(Context context, Object key) {
        resume(context, key);
    }

    public static void toggle(Context context, Object key) {
        // An id_ other than -1 means a system download is attached, so it is paused; otherwise the
        // stored record is restarted, which also downloads again a task marked done.
        if (tasks.getLong("id_" + key, -1) != -1) {
            pause(context, key);
        } else {
            resume(context, key);
        }
    }

    public static void install(Context context, Object key) {
        // The key is taken as the package name, so it maps straight to the apk path.
        AppInstallHelper.installApk(context, getFilePath(String.valueOf(key)));
    }

    /** The packages whose task runs (running=true) or waits to be resumed (false as well). */
    public static List<String> getDownloadingPackages(boolean running) {
        List<String> packages = new ArrayList<>();
        for (String name : tasks.getAll().keySet()) {
            // Every task has a url_ record, so scanning for that prefix finds all keys, and
            // substring(4) strips url_; with url_a, id_a=5, url_b and id_b=-1, true gives a alone
            // and false gives a and b.
            if (name.startsWith("url_")) {
                String key = name.substring(4);
                if (!running || tasks.getLong("id_" + key, -1) != -1) {
                    packages.add(key);
                }
            }
        }
        return packages;
    }

    /** A successfully finished system download: its task is no longer running. */
    public static void handleBroadcast(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Only tasks with a system id are searched, so a broadcast id of -1 or one not
            // recorded matches none.
            for (String key : getDownloadingPackages(true)) {
                if (tasks.getLong("id_" + key, -1) == id) {
                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                        // Only a successful status marks the task done; a failed one keeps its id,
                        // so countRunning still queries it but does not count it as running.
                        if (cursor != null && cursor.moveToFirst()
                                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            tasks.edit().putLong("id_" + key, -1).putBoolean("done_" + key, true).apply();
                        }
                    }
                }
            }
            countRunning(context);
        }
    }

    /** The game of this description is installed: its task and apk go. */
    public static void onPackageInstalled(Context context, String desc) {
        GameDesc game = JsonParser.fromJson(desc, GameDesc.class);
        String key = getKey(game.getPackageName());
        new File(getFilePath(key)).delete();
        // All six records go, so the task drops out of getDownloadingPackages and is no longer
        // published.
        tasks.edit().remove("id_" + key).remove("desc_" + key).remove("url_" + key).remove("file_" + key)
                .remove("title_" + key).remove("done_" + key).apply();
        countRunning(context);
    }

    /**
     * Polling runs on the main thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Uses the application context from init, so polling goes on after the screen that started a
     * task has gone.
     */
    private static final Runnable poll = () -> countRunning(app);

    /** Publishes every task's state to the registered observers and listeners, and counts the running ones. */
    private static void countRunning(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        int running = 0;
        for (String key : getDownloadingPackages(false)) {
            long id = tasks.getLong("id_" + key, -1);
            // A task built from the key alone stands for a paused record or a system id the query
            // no longer finds.
            DownloadTask task = new DownloadTask(key);
            if (tasks.getBoolean("done_" + key, false)) {
                long size = new File(getFilePath(key)).length();
                // A done task reports the apk's length as both sizes with id 0, so it shows
                // complete; a missing file gives length 0.
                task = new DownloadTask(0, key, DownloadManager.STATUS_SUCCESSFUL, size, size);
            } else if (id != -1) {
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (cursor != null && cursor.moveToFirst()) {
                        task = new DownloadTask(id, key,
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                    }
                }
                // Only pending and running count; a download the system paused or failed is
                // published but doesn't keep polling alive.
                if (task.getStatus() == DownloadManager.STATUS_PENDING || task.getStatus() == DownloadManager.STATUS_RUNNING) {
                    running++;
                }
            }
            publish(task);
        }
        CountListenerHub.setDownloading(running);
        // Removing first leaves at most one poll queued however often countRunning is called; with
        // running at 0, polling stops until the next call.
        main.removeCallbacks(poll);
        if (running > 0) {
            main.postDelayed(poll, 1000);
        }
    }

    private static void publish(DownloadTask task) {
        for (Object listener : listeners) {
            // An observer gets every task, a listener only the task whose key equals its
            // generalKey; observers are checked first, so an object that is both is called only as
            // an observer.
            if (listener instanceof DownloadObserver) {
                ((DownloadObserver) listener).publish(task);
            } else if (listener instanceof DownloadListener && task.getKey().equals(((DownloadListener) listener).generalKey())) {
                ((DownloadListener) listener).onPublish(task);
            }
        }
    }
}
