/*
 * Supplies device fields as strings. utdid and isTablet read the application context from
 * AppContext, so AppContext.init must run first.
 */
package app.device

import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import app.common.AppContext

/** Device fields sent with every signed request. */
object DeviceInfo {
    /**
     * Gives the ANDROID_ID setting, or an empty string when it is absent.
     */
    fun utdid(): String =
        Settings.Secure.getString(AppContext.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // "1" on large screens, otherwise "0"
    fun isTablet(): String {
        val layout = AppContext.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // Example: XLARGE is above LARGE, so it gives "1"; SMALL, NORMAL and undefined give "0".
        return if (layout >= Configuration.SCREENLAYOUT_SIZE_LARGE) "1" else "0"
    }

    fun sim(): String = SimStateFlag()

    fun brand(): String = Build.BRAND

    fun model(): String = Build.MODEL
}
