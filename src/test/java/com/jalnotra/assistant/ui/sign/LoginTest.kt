/*
 * A Robolectric test of password login on LoginActivity. It registers an account through the API,
 * using the SMS code encoded by PasswordEncoder as its password. It then submits an empty name, a
 * wrong password and the right one, checking the toast or the saved user after each.
 */
package com.jalnotra.assistant.ui.sign

import android.widget.EditText
import app.common.ViewIds
import app.common.crypto.PasswordEncoder
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val serverRule = ServerRule()

    /** An account registered with an SMS code signs in with it as its password; a wrong one is refused. */
    @Test
    fun loginWithPassword() {
        val mobile = "13800000003"
        // The code is read from the server after it is requested and becomes the plain password;
        // register receives it encoded.
        val password = runBlocking {
            val api = ApiServiceHolder.apiService
            api.getSMSCode(mobile, "reg", true).await()
            val code = serverRule.server.smsCode(mobile, "reg")
            api.register(mobile, PasswordEncoder.encode(code), true).await()
            code
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun submit(username: String, pwd: String) {
            activity.findViewById<EditText>(ViewIds.username_edit).setText(username)
            activity.findViewById<EditText>(ViewIds.password_edit).setText(pwd)
            activity.findViewById<android.view.View>(ViewIds.login).performClick()
        }

        submit("", password)
        // The empty account is checked without waiting, so it is refused before any request.
        assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast())

        submit(mobile, "wrong")
        // A wrong password is refused by the server, so the toast is polled for.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "账号或密码错误" } }
        assertFalse(UserPrefs.INSTANCE.isLoggedIn)

        submit(mobile, password)
        // Login finishes in the background; isLoggedIn turning true marks the end.
        waitFor { UserPrefs.INSTANCE.takeIf { it.isLoggedIn } }
        assertEquals(mobile, UserPrefs.INSTANCE.currentUser.mobile)
    }
}
