/*
 * Tells where a game stands against a wanted version, then acts on it. getInstallState checks the
 * installed package first and the downloaded apk file only after, so an installed copy wins over
 * any file on disk. compareVersions decides what counts as new enough. installApk and launchApp
 * are the actions a caller picks from that state; the other state and launch methods forward to
 * them. scanInstalledApps lists every package in the background and answers on the main thread.
 */
package com.jalnotra.appmodule.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.jalnotra.appmodule.user.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Installed games: their state against a version, installing an apk, opening a game. */
public class AppInstallHelper {
    /** The apk of that version is downloaded and waits to be installed. */
    public static final int STATE_DOWNLOADED = 0;
    /** Part of the apk is on disk. */
    public static final int STATE_PARTIAL = 4;
    /** That version (or a newer one) is installed. */
    public static final int STATE_INSTALLED = 7;
    /**
     * Neither a new enough version is installed nor is any apk file of the package on disk.
     */
    public static final int STATE_NONE = -1;

    public static class InstalledApp {
        public String packageName;
        public String versionName;
        public String versionCode;

        @Override
        public String toString() {
            return packageName;
        }
    }

    public interface PackageScanCallback {
        /** The apps the user installed, and every installed app by package name. */
        void onScanned(List<InstalledApp> userApps, Map<String, InstalledApp> installedApps);
    }

    /** Lists the installed apps off the main thread, after the delay, and answers on it. */
    public static void scanInstalledApps(Context context, long delayMillis, PackageScanCallback callback) {
        // The application context is kept, so the delayed work holds no activity alive.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // The delay runs on the main looper, the query runs on a fresh thread, and the result is
        // posted back, so the callback always runs on the main thread.
        main.postDelayed(() -> new Thread(() -> {
            List<InstalledApp> userApps = new ArrayList<>();
            Map<String, InstalledApp> all = new HashMap<>();
            for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) {
                InstalledApp item = new InstalledApp();
                item.packageName = info.packageName;
                item.versionName = info.versionName;
                item.versionCode = String.valueOf(info.versionCode);
                // Every package goes into the map under its name; a non-system one is also put in
                // the list, as the same object.
                all.put(info.packageName, item);
                // A package with no applicationInfo is left out of the user list.
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    userApps.add(item);
                }
            }
            main.post(() -> callback.onScanned(userApps, all));
        }).start(), delayMillis);
    }

    private static PackageInfo installed(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Checks in order: an installed versionName at least version gives STATE_INSTALLED; else no
     * apk file gives STATE_NONE; else a file that parses as an archive gives STATE_DOWNLOADED, and
     * any other file gives STATE_PARTIAL. Example: 1.2 installed, 1.3 wanted and no file gives
     * STATE_NONE.
     */
    public static int getInstallState(Context context, String packageName, String version) {
        PackageInfo info = installed(context, packageName);
        if (info != null && info.versionName != null && compareVersions(info.versionName, version) >= 0) {
            return STATE_INSTALLED;
        }
        File apk = new File(com.jalnotra.appmodule.download.DownloadRegistry.getFilePath(packageName));
        if (!apk.exists()) {
            return STATE_NONE;
        }
        // A file that doesn't parse as an apk, such as one still being written, yields null here.
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return archive != null ? STATE_DOWNLOADED : STATE_PARTIAL;
    }

    public static int checkState(Context context, String packageName, String version) {
        return getInstallState(context, packageName, version);
    }

    public static int getAppState(Context context, String packageName, String version) {
        return getInstallState(context, packageName, version);
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0, and returns
     * -1, 0 or 1. Examples: 1.2 against 1.10 is 2 against 10, so -1; 1.2 against 1.2.0 gives 0; a
     * null b is one part 0, so 1.0 gives 1.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Keeps only the digits, so 2b reads as 2. A part with no digits, or one too big for an int,
     * makes parseInt fail and counts as 0.
     */
    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = installed(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /** The token the logged-in user's requests carry. */
    public static String getUserToken(Context context) {
        return UserSession.get(context).getToken();
    }

    /** Hands the apk to the system installer, through the app's file provider. */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        // From API 24 a file URI handed to another app throws. The apk therefore goes out as a
        // content URI of the provider whose authority is the package name plus .fileProvider.
        // Older versions take the plain file URI.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk)
                : Uri.fromFile(apk);
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Opens the installed app; false when it isn't installed. */
    public static boolean launchApp(Context context, String packageName) {
        // A null name returns false without a lookup; a package with no launcher entry also gives
        // a null intent.
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static boolean openApp(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static boolean openInstalled(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static boolean launch(Context context, String packageName) {
        return launchApp(context, packageName);
    }

    public static boolean launchGame(Context context, String packageName) {
        return launchApp(context, packageName);
    }
}
