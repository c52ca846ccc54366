/*
 * init opens the prefs and stores the channel. onResume adds one to views_ plus the class name and
 * records the start time, and onPause adds the time since then to millis_ plus the class name. All
 * screens share one static start time, so onResume and onPause must alternate. For example, a
 * resume at 10 000 ms and a pause at 12 500 ms add 2 500 to that screen's total.
 */
package com.jalnotra.message.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Counts, per screen, how often and how long it was shown, with the app's channel, in
 * SharedPreferences ("appmodule_stats").
 */
public class PushStatisticsTracker {
    private static SharedPreferences stats;
    private static long resumedAt;

    public static void init(Context context, String channel) {
        stats = context.getApplicationContext().getSharedPreferences("appmodule_stats", Context.MODE_PRIVATE);
        stats.edit().putString("channel", channel).apply();
    }

    public static void onResume(Activity activity) {
        resumedAt = SystemClock.elapsedRealtime();
        if (stats != null) {
            String name = activity.getClass().getName();
            stats.edit().putInt("views_" + name, stats.getInt("views_" + name, 0) + 1).apply();
        }
    }

    public static void onPause(Activity activity) {
        if (stats != null && resumedAt > 0) {
            String name = activity.getClass().getName();
            long shown = SystemClock.elapsedRealtime() - resumedAt;
            stats.edit().putLong("millis_" + name, stats.getLong("millis_" + name, 0) + shown).apply();
        }
        // Zeroing the start time means a second onPause without an onResume in between adds
        // nothing.
        resumedAt = 0;
    }
}
