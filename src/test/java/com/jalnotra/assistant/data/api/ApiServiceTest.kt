/*
 * Exercises the API client end to end against the test server. It covers a read path through the
 * game list and detail, and the register, login and feedback round trip. It also checks the
 * client's handling of an invalid session, which must sign the user out and open the login screen.
 */
package com.jalnotra.assistant.data.api

import android.app.Activity
import app.common.crypto.PasswordEncoder
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.ui.sign.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** ApiService, built by ApiServiceHolder, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * get: puts the annotation on the property's getter, where JUnit looks for rules.
     */
    @get:Rule
    val serverRule = ServerRule()
    private val server get() = serverRule.server

    @Test
    fun listDetailLoginAndPost() = runBlocking {
        val api = ApiServiceHolder.apiService
        val games = api.hotGames.await().data.games
        assertTrue(games.isNotEmpty())
        // The detail request uses the first listed game's id, and its first entry must carry that
        // game's name.
        val detail = api.getGameRecommendations(games[0].appId, null).await()
        assertEquals(games[0].name, detail.data[0].name)

        val mobile = "13800000001"
        assertTrue(api.getSMSCode(mobile, "reg", true).await().isSuccessful)
        val code = server.smsCode(mobile, "reg")
        // The password is the encoded SMS code, as registerUser does.
        val registered = api.register(mobile, PasswordEncoder.encode(code), true).await()
        assertTrue(registered.statusMsg, registered.isSuccessful)
        val user = registered.data

        // Logging in with any other password must fail.
        val wrong = api.login(mobile, PasswordEncoder.encode("not-the-password"), true).await()
        assertFalse(wrong.isSuccessful)

        // Feedback is sent with the new account's uid and session, and the records read back must
        // hold exactly that one question.
        assertTrue(api.submitFeedback("闪退了", user.uid, user.sessionId).await().isSuccessful)
        val records = api.getFeedbackRecords(user.uid, user.sessionId).await().data
        assertEquals(listOf("闪退了"), records.map { it.question })
    }

    @Test
    fun loginInvalidSignsOutAndOpensLogin() {
        // A started activity gives a shadow through which the login screen's start can be seen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserPrefs.INSTANCE.saveUserInfo(UserInfo(uid = "42", sessionId = "stale"))

        val answer = runBlocking { ApiServiceHolder.apiService.getMyGifts("42", "stale").await() }
        // Runs the main-thread work queued during the call before the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(RESULT_LOGIN_INVALID, answer.statusCode)
        assertFalse(UserPrefs.INSTANCE.isLoggedIn)
        // nextStartedActivity consumes the intent, and it must name LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
