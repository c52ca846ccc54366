/*
 * Keeps one app-wide instance over the private preferences file appmodule_settings, storing two
 * UTC day starts: start_time and last_time. A stored 0 means unset, and init sets start_time only
 * then. reset moves both to today.
 */
package com.jalnotra.appmodule.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The days (as the millis at their start, UTC) that pace the reminder notifications: the day the
 * app was first started, and the day of the last reminder. Kept in SharedPreferences.
 */
public class SettingsStore {
    /**
     * Lazily created under the class lock in getInstance; it holds only the application context's
     * preferences.
     */
    private static SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        // Uses the application context, so the first caller's activity is not kept alive by the
        // singleton.
        prefs = context.getApplicationContext().getSharedPreferences("appmodule_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    private static long today() {
        // Integer division drops the time of day: 172,900,000 / 86,400,000 = 2, and 2 × 86,400,000
        // = 172,800,000, the start of that UTC day.
        return System.currentTimeMillis() / 86400000 * 86400000;
    }

    /** Notes the first start, once. */
    public void init() {
        // A start_time of 0 means unset, so later calls keep the first day.
        if (getStartTime() == 0) {
            prefs.edit().putLong("start_time", today()).apply();
        }
    }

    public long getStartTime() {
        return prefs.getLong("start_time", 0);
    }

    public long getLastTime() {
        // Stays 0 until reset first runs.
        return prefs.getLong("last_time", 0);
    }

    /** Starts the reminder rhythm over from today, today's reminder counting as the last one. */
    public void reset() {
        // Both keys go into one editor, so they are applied together.
        prefs.edit().putLong("start_time", today()).putLong("last_time", today()).apply();
    }
}
