/*
 * Publishing always runs on the main thread: calls from other threads are reposted there. The task
 * then replaces its key's entry in the map, and after that the matching listeners are told. A
 * refresh replays the map to every listener by its key. Where a key has no entry, the listener
 * gets a fresh never-started task, which is not stored. Listeners are held by reference until
 * removed.
 */
package org.welvalor.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the last task of every download key and hands it, on the main thread, to the added
 * {@link DownloadListener}s of that key: each task {@link #publish(DownloadTask) published} to it,
 * and all tasks again on {@link #refresh()} (a key without a download gets a new task).
 */
public class DownloadObserver {

    /**
     * Static, so one switch turns on logging for every observer.
     */
    private static boolean debug;

    /**
     * addListener keeps this list free of duplicates; equality is the listener's own equals.
     */
    private final List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Holds only the latest published task of each key; refresh reads from it.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void setDebug(boolean debug) {
        DownloadObserver.debug = debug;
    }

    public void addListener(DownloadListener listener) {
        // Adding the same listener twice keeps one entry, so it is not told twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void addCallback(DownloadListener listener) {
        addListener(listener);
    }

    public void removeCallback(DownloadListener listener) {
        removeListener(listener);
    }

    public void addObserver(DownloadListener listener) {
        addListener(listener);
    }

    public void removeObserver(DownloadListener listener) {
        removeListener(listener);
    }

    public void register(DownloadListener listener) {
        addListener(listener);
    }

    public void unregister(DownloadListener listener) {
        removeListener(listener);
    }

    /** Takes a task's new state and hands it to the listeners of its key. */
    public void publish(final DownloadTask task) {
        // Off the main thread, the same task is posted back to this method and nothing else
        // happens now, so delivery comes later and in post order.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> publish(task));
            return;
        }
        if (debug) {
            Log.d("DownloadObserver", task.getKey() + " status " + task.getStatus() + " " + task.getDownloadedBytes() + "/" + task.getTotalBytes());
        }
        // Stored before delivery, so a listener that calls refresh from onPublish sees this task.
        tasks.put(task.getKey(), task);
        // Iterates a copy so a listener may add or remove listeners inside onPublish.
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            if (task.getKey().equals(listener.generalKey())) {
                listener.onPublish(task);
            }
        }
    }

    public void refresh() {
        for (DownloadListener listener : new ArrayList<>(listeners)) {
            publishTo(listener);
        }
    }

    public void refreshAll() {
        refresh();
    }

    public void update() {
        refresh();
    }

    private void publishTo(DownloadListener listener) {
        String key = listener.generalKey();
        // A listener with no key is skipped rather than given a task.
        if (key == null) {
            return;
        }
        DownloadTask task = tasks.get(key);
        // The new task reports isNew(), so the listener can show an idle state; it is not put in
        // the map.
        listener.onPublish(task != null ? task : new DownloadTask(key));
    }
}
