/*
 * Builds InstalledApp entries, each with a package name and a version code, for the installed
 * packages that pass a filter.
 */
package app.device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.jalnotra.assistant.bean.InstalledApp

fun loadInstalledApps(context: Context): List<InstalledApp> {
    val packages = context.packageManager.getInstalledPackages(0)
    return mutableListOf<InstalledApp>().also {
        for (info in packages) {
            // `and` binds tighter than `<=`, so this keeps non-system packages whose name contains
            // ".xinkuai"; applicationInfo must not be null.
            if (info.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM <= 0 && info.packageName.contains(".xinkuai")) {
                // longVersionCode exists from API 28; older releases only have the int
                // versionCode.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else {
                    info.versionCode.toLong()
                }
                InstalledApp(info.packageName, versionCode).also(it::add)
            }
        }
    }
}
