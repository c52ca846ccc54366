/*
 * Reads one value from the app's own manifest meta-data. A value of any type is turned into text
 * with toString, and a missing bundle or key gives the default.
 */
package app.common.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelInfo {
    /** The channel id from the application's meta-data "channel_id", else the default channel "0001". */
    @JvmStatic
    fun channel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("channel_id")?.toString() ?: "0001"
    }
}
