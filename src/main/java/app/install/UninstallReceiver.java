/*
 * Handles package-removed broadcasts registered by PackageMonitor. It takes the package name from
 * the "package:" data URI and marks the package not installed in InstalledPackageCache. Unlike
 * InstallReceiver, it neither notifies PackageMonitor observers nor starts a cleanup.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import d.d.a.cache.InstalledPackageCache;

import app.common.log.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class UninstallReceiver extends BroadcastReceiver {

    UninstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Uri uri;
        // Intents without data are ignored.
        if ((uri = intent.getData()) != null) {
            Logger.debug("AppInstalledAware", "onReceive: 收到应用卸载成功广播,uri = " + uri);
            String packageName = uri.getEncodedSchemeSpecificPart();
            Logger.debug("AppInstalledAware", "onReceive: packageName = " + packageName);
            InstalledPackageCache.instance.setInstalled(packageName, false);
        }
    }
}
