/*
 * Looks up the app's own package with meta-data included and reads the CHANNEL entry. It falls
 * back to "official" when there is no meta-data, no such key, or the lookup fails.
 */
package com.jalnotra.appmodule.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The channel the app was published through: the manifest's meta-data "CHANNEL", else "official". */
public class ChannelResolver {

    public static String getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            // String.valueOf turns a value that is not text into its text, such as a number the
            // manifest stored as an integer.
            return channel == null ? "official" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }
}
