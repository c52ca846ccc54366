package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import d.d.a.cache.InstalledPackageCache;

import app.common.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.aa;
import kotlinx.coroutines.ia;

/**
 * 接收到应用安装成功广播的接收者
 */
public final class InstallReceiver extends BroadcastReceiver {

    InstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        final Uri uri;
        // Broadcasts without data are ignored; the package name is read from a URI with the
        // package scheme.
        if ((uri = intent.getData()) != null) {
            Logger.debug("AppInstalledAware", "onReceive: 收到应用安装成功广播,uri = " + uri);
            final String packageName = uri.getEncodedSchemeSpecificPart();
            Logger.debug("AppInstalledAware", "onReceive: packageName = " + packageName);
            // Observers are notified before the installed flag is set in the cache, so they cannot
            // rely on that flag yet.
            PackageMonitor.onPackageInstalled(PackageMonitor.INSTANCE, packageName);
            //设置应用安装状态为true
            InstalledPackageCache.instance.setInstalled(packageName, true);

            // The follow-up task runs as a coroutine and is not awaited, so onReceive returns
            // before it finishes.
            kotlinx.coroutines.e_2.b(ia.a, aa.c(), null, new PackageInstalledTask(packageName, null), 2, null);
        }
    }
}
