/*
 * init must run first: it opens the prefs, reads the channel and stores the first-run time once. A
 * stamp joins channel, version code and that time with underscores. For example, channel a1, code
 * 12 and first run 5000 give a1_12_5000, and the rebate stamp rebate_a1_12_5000. Until
 * setVersionCode runs, the code part is empty.
 */
package com.jalnotra.rebate.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotra.appmodule.channel.ChannelResolver;

/**
 * The stamps the server credits installs and rebates by: channel, version code and the time the
 * app first ran ("channel_version_time", with "rebate_" before it for the rebate). Each is sent
 * until the server accepted it; the helper keeps that in SharedPreferences.
 */
public class AppChannelHelper {
    private static SharedPreferences prefs;
    private static String channel = "";
    private static String versionCode = "";

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("rebate_channel", Context.MODE_PRIVATE);
        channel = ChannelResolver.getChannelId(context);
        // The time is written only while it is absent, so later starts keep the first value; 0
        // marks not yet set.
        if (prefs.getLong("first_run", 0) == 0) {
            prefs.edit().putLong("first_run", System.currentTimeMillis()).apply();
        }
    }

    public static void setVersionCode(String code) {
        versionCode = code;
    }

    private static String stamp() {
        // Before init, prefs is null and the time part is 0.
        return channel + "_" + versionCode + "_" + (prefs == null ? 0 : prefs.getLong("first_run", 0));
    }

    /** The install stamp, or "" once the install was reported. */
    public static String getChannelStamp() {
        // Before init, prefs is null, so the install stamp is returned.
        return prefs != null && prefs.getBoolean("install_reported", false) ? "" : stamp();
    }

    /** The rebate stamp, or "" once the rebate was granted (now or before). */
    public static String getRebateStamp(boolean granted) {
        // && binds tighter than ||, so granted alone gives the empty result whatever prefs holds,
        // and the stored flag is consulted only after init.
        return granted || prefs != null && prefs.getBoolean("rebate_claimed", false) ? "" : "rebate_" + stamp();
    }

    public static void markInstallReported() {
        // Before init the flag cannot be stored, so both the install and rebate flags stay unset
        // and the stamps keep being returned.
        if (prefs != null) {
            prefs.edit().putBoolean("install_reported", true).apply();
        }
    }

    public static void markRebateClaimed() {
        if (prefs != null) {
            prefs.edit().putBoolean("rebate_claimed", true).apply();
        }
    }
}
