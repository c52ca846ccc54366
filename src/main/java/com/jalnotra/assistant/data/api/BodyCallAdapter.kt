package com.jalnotra.assistant.data.api

import app.common.prefs.UserPrefs
import app.common.util.ToastKt.showToast
import app.install.LoginNotifier
import com.jalnotra.assistant.app.ActivityLifecycleObserver
import com.jalnotra.assistant.ui.sign.LoginActivity
import app.common.log.Logger

/**
 * 处理登录失效问题
 */
private fun handleLoginInvalid() {
    Logger.log("CoroutineCallAdapter", "handleLoginInvalid: 当前线程===" + Thread.currentThread().name)

    // 清空本地存放的用户信息
    UserPrefs.clearUser()
    // 发送通知
    LoginNotifier.notifyLogout()

    // User data is cleared and logout announced even when no activity is on top; only the toast
    // and login screen are skipped.
    val activity = ActivityLifecycleObserver.instance.topActivity ?: return
    showToast(activity, "登录失效，请重新登录。")
    // 退回到登录界面
    LoginActivity.start(activity)
}
