package com.jalnotra.assistant

import app.common.crypto.PasswordEncoder
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.data.api.ApiServiceHolder
import kotlinx.coroutines.runBlocking

/** Registers [mobile] with the SMS code the stand-in sent, and keeps the account signed in as the register screen does. */
fun ServerRule.signedInUser(mobile: String): UserInfo = runBlocking {
    val api = ApiServiceHolder.apiService
    api.getSMSCode(mobile, "reg", true).await()
    val user = api.register(mobile, PasswordEncoder.encode(server.smsCode(mobile, "reg")), true).await().data!!
    UserPrefs.INSTANCE.saveUserInfo(user)
    user
}

/** Taps this view, or the nearest view around it that takes taps (a list row around its text). */
fun android.view.View.tap(): Boolean = if (hasOnClickListeners()) performClick() else (parent as android.view.View).tap()
