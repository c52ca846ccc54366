/*
 * Registers the install and uninstall receivers on an application-level context and keeps an
 * ordered, duplicate-free list of PackageObserver callbacks. Only InstallReceiver calls back in,
 * through onPackageInstalled, so observers hear about installs but not removals. The receivers and
 * the list are static and shared by every caller.
 */
package app.install;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 监听应用安装卸载的监听者
 */
public final class PackageMonitor {
    public static final PackageMonitor INSTANCE = new PackageMonitor();

    /**
     * Holds observers in registration order; addObserver skips any observer already present by
     * equals.
     */
    private static final LinkedList<PackageObserver> observers;

    private static final InstallReceiver installReceiver;

    private static final UninstallReceiver uninstallReceiver;

    private PackageMonitor() {
    }

    public final void removeObserver(final PackageObserver observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observers.remove(observer);
    }

    public final void register(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // An Application's base context is used when one is passed; otherwise the context's
        // application context is used, so the receivers are not bound to an Activity.
        Context appContext = (context instanceof Application) ? ((Application) context).getBaseContext() : context.getApplicationContext();

        //注册应用安装广播
        final IntentFilter installFilter = new IntentFilter();
        installFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // Package broadcasts carry a "package:" data URI, so the filter must name that scheme to
        // match them.
        installFilter.addDataScheme("package");
        appContext.registerReceiver(installReceiver, installFilter);

        //注册应用卸载广播
        final IntentFilter uninstallFilter = new IntentFilter();
        uninstallFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        uninstallFilter.addDataScheme("package");
        appContext.registerReceiver(uninstallReceiver, uninstallFilter);
    }

    public final void addObserver(final PackageObserver observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Runs each callback synchronously on the caller's thread, which is the main thread when
     * called from a broadcast receiver.
     */
    private final void notifyObservers(final String packageName) {
        for (final PackageObserver observer : observers) {
            observer.onPackageChanged(packageName);
        }
    }

    public static final void onPackageInstalled(final PackageMonitor monitor, final String packageName) {
        monitor.notifyObservers(packageName);
    }

    static {
        observers = new LinkedList<PackageObserver>();
        installReceiver = new InstallReceiver();
        uninstallReceiver = new UninstallReceiver();
    }
}
