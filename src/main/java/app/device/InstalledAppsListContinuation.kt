/*
 * Joins the filtered installed-app list into one string of bracketed package names.
 */
package app.device

import android.content.Context

suspend fun installedPackagesSummary(context: Context): String {
    val pkgList = loadInstalledApps(context)
    if (pkgList.isEmpty()) return ""
    val builder = StringBuilder()
    pkgList.forEach {
        builder.append("[").append(it.packageName).append("]")
        builder.append(",")
    }
    // Drops the trailing comma, so packages a and b give "[a],[b]".
    return builder.toString().dropLast(1)
}
