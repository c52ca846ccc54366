/*
 * Sends the daily first-start request for the logged-in user in GlobalScope, so it outlives any
 * screen, and shows a toast when the returned reward is above zero.
 */
package com.jalnotra.assistant.ui.game

import app.common.AppContext
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun firstStartOfDays() {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            val ret = ApiServiceHolder.apiService
                    .firstStartGame(LoginUtils.getUid(), LoginUtils.getSessionId(), true)
                    .await()
            if (ret.isSuccessful && ret.data != null) {
                // The reward is converted to a float only for this check. Any exception, from the
                // request or from the conversion, is caught below and printed, and no toast is
                // shown.
                if (ret.data!!.toFloat() > 0) {
                    showToast(AppContext.get(), "恭喜你获得${ret.data}平台币奖励")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
