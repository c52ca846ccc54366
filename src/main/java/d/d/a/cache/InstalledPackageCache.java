/*
 * Remembers, per package name, whether the app is installed. It calls
 * PackageUtilsKt.isAppInstalled with the app context only on the first query for a name and
 * answers later queries from a static ArrayMap.
 */
package d.d.a.cache;

import androidx.collection.ArrayMap;

import app.common.AppContext;
import app.common.util.PackageUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledPackageCache {
    public static final InstalledPackageCache instance;
    private static final ArrayMap<String, Boolean> cache;

    static {
        instance = new InstalledPackageCache();
        cache = new ArrayMap<>();
    }

    private InstalledPackageCache() {
    }

    public final boolean isInstalled(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Every value stored by this class is a boxed boolean from put, so this class's own
        // entries never reach the null branch.
        if (cache.containsKey(packageName)) {
            Boolean it = (Boolean)cache.get(packageName);
            if (it != null) {
                return it.booleanValue();
            } else {
                Intrinsics.throwNpe();
                throw  null;
            }
        } else {
            boolean installed = PackageUtilsKt.isAppInstalled(AppContext.get(), packageName);
            ArrayMap<String, Boolean> cache = InstalledPackageCache.cache;
            Boolean valueOf = installed;
            cache.put(packageName, valueOf);
            return installed;
        }
    }

    public final void setInstalled(String packageName, boolean installed) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Updates only names already cached. Example: setInstalled for a name never queried does
        // nothing, and the next isInstalled for that name asks the system.
        if (cache.containsKey(packageName)) {
            cache.put(packageName, Boolean.valueOf(installed));
        }
    }
}
