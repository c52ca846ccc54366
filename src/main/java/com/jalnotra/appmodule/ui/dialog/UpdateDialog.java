/*
 * Has two parts: static checks that compare a version string with the installed app's versionName,
 * and show, which builds an alert naming both versions and opens downUrl through an ACTION_VIEW
 * intent when the positive button is pressed. The static methods need no instance, and show keeps
 * no state.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalnotra.appmodule.util.AppInstallHelper;

/** The app's update: whether a version is newer than the installed one, and the dialog that offers it. */
public class UpdateDialog {

    public static boolean hasNewVersion(Context context, String newVersion) {
        try {
            // This reads the versionName of this app's own package; if the package manager cannot
            // find it, the catch reports no update.
            String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Only a strictly greater comparison counts, so equal versions give false. A null on
            // either side gives false before compareVersions is called.
            return newVersion != null && current != null && AppInstallHelper.compareVersions(newVersion, current) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNewVersion(Context context, String newVersion) {
        return hasNewVersion(context, newVersion);
    }

    /** "更新" opens the new version's download address. */
    public void show(Activity activity, String oldVersion, String newVersion, String downUrl, String description) {
        // oldVersion is printed exactly as given; it is not read from the package manager the way
        // hasNewVersion reads the current version.
        new AlertDialog.Builder(activity).setTitle("发现新版本 " + newVersion)
                .setMessage("当前版本 " + oldVersion + "\n" + description)
                .setPositiveButton("更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))))
                .setNegativeButton("以后再说", null).show();
    }
}
