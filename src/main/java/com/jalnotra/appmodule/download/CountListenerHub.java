package com.jalnotra.appmodule.download;

import com.jalnotra.appmodule.http.bean.recommend.DownData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the games that have an update and tells the registered screens the download and update
 * counts whenever they change.
 */
public class CountListenerHub {
    private static final List<CountChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, DownData> updates = new LinkedHashMap<>();
    private static int downloading;

    public static void register(CountChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onCountChanged(downloading, downloading + updates.size());
    }

    public static void addListener(CountChangeListener listener) {
        register(listener);
    }

    public static void unregister(Object listener) {
        listeners.remove(listener);
    }

    public static void removeListener(Object listener) {
        unregister(listener);
    }

    public static synchronized Map<String, DownData> getUpdates() {
        return new LinkedHashMap<>(updates);
    }

    /** Replaces the known updates with these (keyed by package or download description). */
    public static void setUpdatableApps(Map<String, DownData> apps) {
        synchronized (CountListenerHub.class) {
            updates.clear();
            updates.putAll(apps);
        }
        notifyCounts();
    }

    /** The update screen's check: its reply replaces the known updates, as above. */
    public static void saveUpdates(Map<String, DownData> apps) {
        setUpdatableApps(apps);
    }

    static void setDownloading(int count) {
        downloading = count;
        notifyCounts();
    }

    private static void notifyCounts() {
        int all = downloading + updates.size();
        for (CountChangeListener listener : listeners) {
            listener.onCountChanged(downloading, all);
        }
    }

    /** Forgets every listener and update, when the app quits. */
    public static synchronized void release() {
        listeners.clear();
        updates.clear();
        downloading = 0;
    }
}
