/*
 * Hands an APK file path to the system package installer, asking first for permission to install
 * unknown apps where the platform requires it. Launcher.start puts the path in the "APK_PATH"
 * extra; onCreate checks the path and the file, then either installs at once or, on Android 8.0
 * (API 26) and later without permission, opens this app's unknown-sources settings screen with
 * request code 233. onActivityResult finishes the install when that screen grants permission.
 * Every path ends in finish(), after the install intent or earlier on a missing path, a missing
 * file or a refused permission.
 */
package com.jalnotra.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.common.log.Logger;
import app.common.util.UriExtKt;

import com.jalnotra.assistant.ui.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class InstallPuppetAct extends BaseActivity {

    /**
     * Static entry point, reached through the shared launcher field, that builds the intent
     * onCreate expects.
     */
    public final static class Launcher {
        private Launcher() {
        }

        // region Companion

        public void start(Context ctx, String apkPath) {

            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(apkPath, "apkPath");

            Intent intent = new Intent(ctx, InstallPuppetAct.class);
            intent.putExtra("APK_PATH", apkPath);
            // A context that is not an activity, such as a service or the application, cannot
            // start an activity without FLAG_ACTIVITY_NEW_TASK, so this flag lets start be called
            // from any context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // endregion
    }

    /**
     * Single shared instance; callers use InstallPuppetAct.launcher.start(ctx, path).
     */
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
    /**
     * Assigned in onCreate only after the path has been checked as non-empty; installApk reads it
     * and throws if it was never set.
     */
    private File apkFile;

    /**
     * Sends a VIEW intent with the APK MIME type and a URI built by UriExtKt.getUriForFile, then
     * finishes so this activity does not stay behind the installer.
     */
    private final void installApk() {
        Intent intent = new Intent("android.intent.action.VIEW");
        File file = this.apkFile;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApkFile");
        }

        intent.setDataAndType(UriExtKt.getUriForFile(this, file), "application/vnd.android.package-archive");
        // setFlags replaces all flags, so it must come before addFlags; in the opposite order the
        // read grant that lets the installer open the URI would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("InstallPuppetAct", "onActivityResult: " + requestCode + "---" + resultCode);
        // 233 is the request code onCreate uses for the unknown-sources settings screen.
        if (requestCode == 233) {
            // Besides RESULT_OK, the permission itself is checked, since the
            // settings screen may return another result after it is granted. Otherwise, or for
            // any other request code, this falls through to finish().
            if (resultCode == RESULT_OK || (Build.VERSION.SDK_INT >= 26
                    && this.getPackageManager().canRequestPackageInstalls())) {
                Logger.log("InstallPuppetAct", "onActivityResult: 允许未知来源开启");
                this.installApk();
                return;
            }
        }

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written by Launcher.start.
        String apkPath = this.getIntent().getStringExtra("APK_PATH");
        Logger.log("InstallPuppetAct", "onCreate: 启动安装===" + apkPath);
        // A missing or empty path closes the activity at once, and nothing is installed or shown.
        if (apkPath == null || apkPath.length() == 0) {
            this.finish();
            return;
        }

        this.apkFile = new File(apkPath);
        File file = this.apkFile;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApkFile");
        }

        // A path to a file that does not exist also finishes silently.
        if (!file.exists()) {
            this.finish();
            return;
        }

        // Before API 26 there is no per-app install permission to check, so installation starts
        // directly.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.log("InstallPuppetAct", "onCreate: android版本小于8.0，直接启动安装");
            this.installApk();
        } else {
            Logger.log("InstallPuppetAct", "onCreate: android版本大于8.0，判断权限是否允许");
            if (this.getPackageManager().canRequestPackageInstalls()) {
                Logger.log("InstallPuppetAct", "onCreate: 权限已获取，启动安装");
                this.installApk();
            } else {
                Logger.log("InstallPuppetAct", "onCreate: 没有权限，开始申请权限");
                // The "package:" URI opens the settings entry for this app only; the result comes
                // back to onActivityResult with request code 233.
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                this.startActivityForResult(intent, 233);
            }
        }
    }

}
