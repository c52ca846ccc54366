/*
 * Robolectric test that walks a seeded, logged-in account through the profile screen: it renames
 * the user, uploads an avatar and then a picture that cannot be read, binds a phone, and logs out.
 * Screens the profile starts for a result are built from the started intent, driven, and their
 * result code is fed back. Each step waits for the profile's text or the stored user to change
 * before going on.
 */
package com.jalnotra.assistant.ui.my.profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.ViewIds
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.ui.my.AlterNicknameAct
import com.jalnotra.assistant.ui.my.BindMobileAct
import com.jalnotra.assistant.loginUser
import com.jalnotra.assistant.ui.sign.LoginActivity
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val serverRule = ServerRule()
    /**
     * Captured once when the test instance is created and used for files, permissions and started
     * intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The seeded account without a phone sets its nickname, uploads an avatar (a picture with no file fails), binds a phone and logs out. */
    @Test
    fun nicknameAvatarPhoneAndLogout() {
        // Logs in against the rule's server and saves the user, so the profile opens in the
        // logged-in state without a phone.
        UserPrefs.INSTANCE.saveUserInfo(loginUser("player01", "play2026")!!)
        val profile = Robolectric.buildActivity(UserProfileAct::class.java, Intent(app, UserProfileAct::class.java)).setup().get()
        val root = profile.window.decorView
        assertEquals("个人资料", profile.findViewById<TextView>(R.id.toolbar_title).text)
        // Waits until the phone row shows the unbound marker, which means the profile data has
        // been loaded and drawn.
        waitFor { root.findText("未绑定") }
        // The label itself is not clickable; its parent row holds the click handler.
        fun tapRow(label: String) = (root.findText(label)!!.parent as View).performClick()
        /** Runs the screen the profile started for a result, then hands its result back. */
        fun <T : Activity> child(type: Class<T>, use: T.() -> Unit) {
            // Takes the intent the profile last started for a result, so the screen under test
            // must have been opened just before.
            val intent = shadowOf(profile).nextStartedActivityForResult.intent
            val child = Robolectric.buildActivity(type, intent).setup().get().apply(use)
            // Waits for the child to finish itself, which it does only after its own request has
            // completed.
            waitFor { child.takeIf { it.isFinishing } }
            // Only the result code is returned; the profile then reloads what it shows rather than
            // reading any returned data.
            shadowOf(profile).receiveResult(intent, shadowOf(child).resultCode, null)
        }

        tapRow("昵称")
        child(AlterNicknameAct::class.java) {
            findViewById<EditText>(ViewIds.nickname_edit).setText("星辰旅人")
            findViewById<View>(ViewIds.alter).performClick()
        }
        waitFor { root.findText("星辰旅人") }

        // Five arbitrary bytes, not a real image. The upload is checked byte for byte below.
        val picture = File(app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // Granted beforehand, so tapping the row goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tapRow("头像")
        val pick = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Waits until the stored avatar has changed to a URL on the server's avatar path.
        val avatar = waitFor { UserPrefs.INSTANCE.currentUser.avatar?.takeIf { it.contains("/img/avatar-") } }
        // Downloads the uploaded file from the new URL and checks it matches the picked file
        // exactly.
        assertArrayEquals(picture.readBytes(), URL(avatar).readBytes())
        // A picked picture that the gallery has no file for is reported as a failed upload.
        tapRow("头像")
        val lost = shadowOf(profile).nextStartedActivityForResult.intent
        // This content URI has no file behind it in the test environment, so the upload cannot
        // read any bytes.
        shadowOf(profile).receiveResult(lost, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "网络连接失败，请稍后重试" } }
        // The failed upload must leave the stored avatar as it was.
        assertEquals(avatar, UserPrefs.INSTANCE.currentUser.avatar)

        tapRow("手机号")
        child(BindMobileAct::class.java) {
            findViewById<EditText>(ViewIds.mobile_edit).setText("13800000031")
            // Requests the code first, so the server has a code for this number and the "bind"
            // purpose for the next line to read.
            findViewById<View>(ViewIds.get_sms_code).performClick()
            findViewById<EditText>(ViewIds.sms_code_edit).setText(waitFor { serverRule.server.smsCode("13800000031", "bind") })
            findViewById<View>(ViewIds.bind_mobile).performClick()
        }
        waitFor { root.findText("已绑定") }
        // Logging in with the new number proves the server stored the binding.
        assertEquals("13800000031", loginUser("13800000031", "play2026")?.mobile)

        // Cleared so the check below sees only the activity that the logout started.
        shadowOf(app).clearNextStartedActivities()
        root.findText("退出登录")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted after the dialog is confirmed before the results are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(UserPrefs.INSTANCE.isLoggedIn)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(profile.isFinishing)
    }
}
