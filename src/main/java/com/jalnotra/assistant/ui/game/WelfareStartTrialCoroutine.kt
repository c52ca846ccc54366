/*
 * Joins a game's trial for the current user through the API and toasts on a successful response;
 * any thrown exception is printed and reported with a failure toast.
 */
package com.jalnotra.assistant.ui.game

import app.common.AppContext
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

/**
 * 打开试玩
 */
suspend fun startTrial(gameId: String) {
    try {
        apiService
            .getInAddress(gameId, LoginUtils.getUid(), true).await()
            .also {
                // An unsuccessful response is silent: no toast appears.
                if (it.isSuccessful)
                    showToast(AppContext.context, "试玩任务参与成功")
            }
    } catch (e: Exception) {
        e.printStackTrace()
        showToast(AppContext.context, "打开试玩游戏失败，请重试!")
    }
}
