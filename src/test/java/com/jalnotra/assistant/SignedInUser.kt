/*
 * Test helpers that create or sign in accounts with the real API client against the test server,
 * plus a tap helper for views nested inside list rows.
 */
package com.jalnotra.assistant

import app.common.crypto.PasswordEncoder
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.data.api.ApiServiceHolder
import kotlinx.coroutines.runBlocking

/** Registers [mobile] with the SMS code the stand-in sent; [save] keeps the account signed in as the register screen does. */
fun ServerRule.registerUser(mobile: String, save: Boolean = true): UserInfo = runBlocking {
    val api = ApiServiceHolder.apiService
    api.getSMSCode(mobile, "reg", true).await()
    // The password sent is the encoded SMS code that the server recorded for this number and the
    // reg purpose.
    api.register(mobile, PasswordEncoder.encode(server.smsCode(mobile, "reg")), true).await().data
}.also { if (save) UserPrefs.INSTANCE.saveUserInfo(it) }

/** Signs in with an account and its password, as the login screen sends them; null when refused. */
fun loginUser(username: String, password: String): UserInfo? = runBlocking {
    ApiServiceHolder.apiService.login(username, PasswordEncoder.encode(password), true).await().data
}

/** Taps this view, or the nearest view around it that takes taps (a list row around its text). */
fun android.view.View.tap(): Boolean = if (hasOnClickListeners()) performClick() else (parent as android.view.View).tap()
