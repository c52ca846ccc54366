/*
 * A no-argument function object that reads a SIM-presence flag from the TelephonyManager of the
 * app-wide context.
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager
import app.common.AppContext

internal object SimStateFlag : () -> String {
    // "0" when no SIM card is present, otherwise "1"
    override fun invoke(): String {
        val tm = AppContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only an absent card gives "0", so unknown, locked or not-ready states count as present.
        return when (tm.simState) {
            TelephonyManager.SIM_STATE_ABSENT -> "0"
            else -> "1"
        }
    }
}
