/*
 * Stores the time a screen was opened in the private SharedPreferences file appmodule_stats, keyed
 * by "opened_" plus the activity's class name. Each open overwrites the previous time for that
 * class. It also forwards activity results to a fresh OauthHelper.
 */
package com.jalnotra.appmodule.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.oauth.OauthHelper;

/**
 * Records when a tracked screen was opened (SharedPreferences "appmodule_stats"), and passes a
 * screen's activity results on to the sign-in helper.
 */
public class ActivityStatisticsTracker {
    /**
     * The tracker holds no state, so every call returns a new instance.
     */
    public static ActivityStatisticsTracker get(Activity activity) {
        return new ActivityStatisticsTracker();
    }

    public static void track(Activity activity) {
        // Uses the application context so no activity is kept. apply writes asynchronously, so a
        // read right after may still see the old value.
        activity.getApplicationContext().getSharedPreferences("appmodule_stats", Context.MODE_PRIVATE).edit()
                .putLong("opened_" + activity.getClass().getName(), System.currentTimeMillis()).apply();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each result goes to a new OauthHelper made for this activity.
        new OauthHelper(activity).onActivityResult(activity, requestCode, resultCode, data);
    }
}
