/*
 * Robolectric tests of the screens the login screen opens. Each test starts LoginActivity and
 * builds the next screen from the intent the login screen started. It fills that screen, including
 * an SMS code read back from the rule's server, and checks the outcome: home started, the current
 * user, a finished screen or a working new password. The last test checks that QQ and WeChat login
 * end in an error toast with the loading dialog gone.
 */
package com.jalnotra.assistant.ui.sign

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.ViewIds
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.loginUser
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Register, SMS login, password recovery and QQ/WeChat login, each opened from the login screen. */
@RunWith(RobolectricTestRunner::class)
class SignScreensTest {
    @get:Rule
    val serverRule = ServerRule()
    /**
     * The application's shadow records every started activity; tests clear it before opening the
     * screen they expect.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Opens the screen the login screen started, as the system would. */
    private fun <T : Activity> opened(type: Class<T>): T {
        // Takes the next recorded start; the class check fails the test if the login screen opened
        // something else.
        val intent = app.nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Asks for the SMS code of [type] and types the one the server sent. */
    private fun Activity.typeSmsCode(mobile: String, type: String) {
        type(ViewIds.mobile_edit, mobile)
        tap(ViewIds.get_sms_code)
        // Polls until the server holds a code for this number and purpose, then types it.
        type(ViewIds.sms_code_edit, waitFor { serverRule.server.smsCode(mobile, type) })
    }

    /**
     * Home starts only after the server replies, so the start is polled for.
     */
    private fun assertHomeStarted() = assertEquals(HomeActivity::class.java.name, waitFor { app.nextStartedActivity }.component!!.className)

    @Test
    fun registerWithSmsCode() {
        // Clears earlier starts so opened reads the register screen's intent.
        app.clearNextStartedActivities()
        shadowOf(login()).clickMenuItem(R.id.register)
        val register = opened(RegisterActivity::class.java)
        assertEquals("注册", register.findViewById<TextView>(R.id.toolbar_title).text)
        register.tap(ViewIds.agreement)
        // The agreement link travels as the URL extra; only authority and path are compared, not
        // the scheme.
        val agreement = Uri.parse(app.nextStartedActivity.getStringExtra("URL"))
        assertEquals("localhost:8686/page/xieyi", agreement.authority + agreement.path)

        register.typeSmsCode("13800000011", "reg")
        register.tap(ViewIds.register)
        assertHomeStarted()
        assertEquals("13800000011", UserPrefs.INSTANCE.currentUser.mobile)
        assertTrue(register.isFinishing)
    }

    @Test
    fun smsLoginSignsInTheAccountOfTheNumber() {
        // Registered with save = false, so the current user checked below has to come from the SMS
        // login.
        val uid = serverRule.registerUser("13800000012", save = false).uid
        app.clearNextStartedActivities()
        login().tap(ViewIds.mobile_login)
        val sms = opened(MobileLoginAct::class.java)
        sms.typeSmsCode("13800000012", "phonelogin")
        sms.tap(ViewIds.login)
        assertHomeStarted()
        assertEquals(uid, UserPrefs.INSTANCE.currentUser.uid)
    }

    @Test
    fun recoveredPasswordSignsIn() {
        serverRule.registerUser("13800000013", save = false)
        app.clearNextStartedActivities()
        login().tap(ViewIds.recover_pwd)
        val recover = opened(RecoverPwdAct::class.java)
        // Recovery asks for its code under the notice purpose, like the password change.
        recover.typeSmsCode("13800000013", "notice")
        recover.type(ViewIds.pwd_edit, "newpass13")
        recover.tap(ViewIds.recover_pwd)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "密码修改成功!" } }
        assertTrue(recover.isFinishing)
        assertEquals("13800000013", loginUser("13800000013", "newpass13")?.mobile)
    }

    /** No platform can sign anyone in here: the loading dialog opens, closes again and the error shows. */
    @Test
    fun qqAndWechatLoginReportTheError() {
        val login = login()
        for (button in listOf(ViewIds.qq_login, ViewIds.wx_login)) {
            // Both shadows are reset so the second button's checks see only its own toast and
            // dialog.
            ShadowToast.reset()
            ShadowDialog.reset()
            login.tap(button)
            // Runs queued main-thread work so the failure, toast and dismissal have all happened
            // before the checks.
            ShadowLooper.idleMainLooper()
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
            // A dialog was created, so the loading indicator did appear; it must no longer show,
            // and its fragment tag must be gone.
            assertNotNull(ShadowDialog.getLatestDialog())
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertNull(login.supportFragmentManager.findFragmentByTag("LOAD_INDICATE_DIALOG"))
        }
    }
}
