/*
 * Robolectric tests that drive a password change from the profile screen through to a sign-in with
 * the new password. changePassword opens UserProfileAct, clicks the row found by its label,
 * confirms the dialog, then builds AlterPasswordAct from the intent the profile started for a
 * result. It runs the test's fill block, submits and hands the result back to the profile. Each
 * test then uses loginUser against the rule's server to check which password now works.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.loginUser
import com.jalnotra.assistant.ui.my.profile.UserProfileAct
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Change password from the profile: by SMS code with a bound phone, by the old password without one. */
@RunWith(RobolectricTestRunner::class)
class AlterPasswordTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /** Taps the profile's row and confirms; [fill] fills the password screen and submits; the profile then logs out. */
    private fun changePassword(fill: AlterPasswordAct.() -> Unit) {
        // The label is a text view inside the row, so the click goes to its parent.
        val profile = Robolectric.buildActivity(UserProfileAct::class.java, Intent(app, UserProfileAct::class.java)).setup().get()
        (waitFor { profile.window.decorView.findText("修改密码") }.parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets queued main-thread work run before the started intent is read.
        ShadowLooper.idleMainLooper()
        // The same intent is used to build the password screen and, at the end, to deliver its
        // result back to the profile.
        val intent = shadowOf(profile).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(AlterPasswordAct::class.java, intent).setup().get()
        assertEquals("修改密码", screen.findViewById<TextView>(R.id.toolbar_title).text)
        screen.fill()
        screen.findViewById<View>(R.id.submit).performClick()
        // Polls until the screen finishes itself after the submit.
        waitFor { screen.takeIf { it.isFinishing } }
        // Feeds the screen's result code back to the profile; the logged-out check below depends
        // on the profile handling it.
        shadowOf(profile).receiveResult(intent, shadowOf(screen).resultCode, null)
        assertFalse(UserPrefs.INSTANCE.isLoggedIn)
    }

    private fun AlterPasswordAct.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun withSmsCodeToTheBoundPhone() {
        serverRule.registerUser("13800000041")
        changePassword {
            assertEquals("13800000041", findViewById<TextView>(R.id.bound_mobile).text)
            findViewById<View>(R.id.get_sms_code).performClick()
            // Types whatever code the server recorded for this number and the notice purpose,
            // polled because the request runs in the background.
            type(R.id.sms_code_edit, waitFor { serverRule.server.smsCode("13800000041", "notice") })
            type(R.id.pwd_edit, "secret41")
        }
        // A login with the new password proves the change reached the server.
        assertEquals("13800000041", loginUser("13800000041", "secret41")?.mobile)
    }

    @Test
    fun withTheOldPasswordWithoutAPhone() {
        // loginUser must succeed for this account, which has no phone; saving it through UserPrefs
        // makes it the current user the profile opens for.
        UserPrefs.INSTANCE.saveUserInfo(loginUser("player01", "play2026")!!)
        changePassword {
            type(R.id.old_pwd_edit, "play2026")
            type(R.id.new_pwd_edit, "secret42")
            type(R.id.pwd_verify_edit, "secret42")
        }
        // The old password must now be refused, so loginUser returns null.
        assertNull(loginUser("player01", "play2026"))
        assertEquals("player01", loginUser("player01", "secret42")?.username)
    }
}
