/*
 * Robolectric tests of the settings screen and the screens it opens, each built on its own. They
 * check which activity each settings row starts and the intents the contact and about screens hand
 * to the system. They also check the toast each QQ row shows when nothing can handle it, the FAQ's
 * collapsed answer, and the feedback form's send button, list and stored record. Started
 * activities are read from the application's shadow, cleared before a click so the next one read
 * belongs to that click.
 */
package com.jalnotra.assistant.ui.setting

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.common.ViewIds
import app.update.UpdateDialog
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.ui.dialog.HomeDialog
import com.jalnotra.assistant.tap
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** Settings and the screens it opens: FAQ, feedback, contact and about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /** Each row opens its screen; checking for updates offers the stand-in's newer version. */
    @Test
    fun settingsOpenItsScreensAndCheckForUpdates() {
        serverRule.registerUser("13800000030")
        val act = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // For each row: clear the recorded starts, click, read the started class; the list keeps
        // the rows' order for the comparison below.
        val opened = listOf(ViewIds.faq, ViewIds.feedback, ViewIds.contact, ViewIds.about).map {
            shadowOf(app).clearNextStartedActivities()
            act.findViewById<View>(it).performClick()
            shadowOf(app).nextStartedActivity.component!!.className
        }
        val screens = listOf(FAQActivity::class.java, FeedbackAct::class.java, ContactUsAct::class.java, AboutAct::class.java)
        assertEquals(screens.map { it.name }, opened)
        act.findViewById<View>(ViewIds.check_update).performClick()
        // The update check runs in the background; the test passes once an UpdateDialog fragment
        // appears.
        waitFor { act.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
    }

    /** Contact hands on a dial and a QQ intent; about shares the invite link to WeChat (once installed) and copies it. */
    @Test
    fun aboutAndContactHandOnIntents() {
        // The registered user's uid goes into the invite link compared below.
        val user = serverRule.registerUser("13800000031")
        val contact = Robolectric.buildActivity(ContactUsAct::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        contact.findViewById<View>(ViewIds.service_phone).performClick()
        val dial = shadowOf(app).nextStartedActivity
        // The pair checks action and data in a single assertion.
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:000-00000000"), dial.action to dial.data)
        contact.findViewById<View>(ViewIds.service_qq).performClick()
        // Only the scheme is checked, so the rest of the QQ link is free to change.
        assertEquals("mqq", shadowOf(app).nextStartedActivity.data!!.scheme)

        val about = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        val link = about.getString(R.string.invite_share_link, user.uid)
        about.findViewById<View>(ViewIds.share_wx).performClick()
        // Before any matching package exists, the share shows a toast instead of starting
        // anything.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity")
        // Installs a package with an activity accepting ACTION_SEND of text/plain in the default
        // category, so the share intent now resolves.
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = wechat.packageName })
            addActivityIfNotPresent(wechat)
            addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        about.findViewById<View>(ViewIds.share_wx).performClick()
        val share = shadowOf(app).nextStartedActivity
        // The share is aimed at WeChat's package, and its text must end with the invite link.
        assertEquals(Intent.ACTION_SEND to "com.tencent.mm", share.action to share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        about.findViewById<View>(ViewIds.copy_link).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied clip's first item must be exactly the link.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Without an app for QQ, each QQ row says so instead of crashing the screen. */
    @Test
    fun qqRowsWithoutQqSaySo() {
        // Robolectric now refuses to start activities that nothing installed handles, so the QQ
        // intents fail as on a device without QQ.
        shadowOf(app).checkActivities(true)
        val contact = Robolectric.buildActivity(ContactUsAct::class.java).setup().get()
        // HomeDialog holds a third QQ row; showing it over the contact screen gives it a view.
        val service = HomeDialog.getInstance().also { it.show(contact.supportFragmentManager, null) }
        // Idling lets the fragment transaction run, so requireView works below.
        shadowOf(Looper.getMainLooper()).idle()
        for (row in listOf(contact.findViewById(ViewIds.business), contact.findViewById(ViewIds.service_qq), service.requireView().findViewById<View>(ViewIds.service_qq))) {
            // Reset per row so a toast left by the previous row cannot satisfy the check.
            ShadowToast.reset()
            row.performClick()
            assertEquals("无法打开聊天", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun faqOpensAnAnswer() {
        val act = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        val answer = act.window.decorView.findText(act.getString(R.string.faq_a1))!!
        // The answer starts hidden; tapping its question must show it.
        assertFalse(answer.isShown)
        act.window.decorView.findText(act.getString(R.string.faq_q1))!!.tap()
        assertTrue(answer.isShown)
    }

    /** The send button stays off while the input is empty; a sent text is listed and stored. */
    @Test
    fun feedbackIsSentAndStored() {
        val user = serverRule.registerUser("13800000032")
        val act = Robolectric.buildActivity(FeedbackAct::class.java).setup().get()
        val send = act.findViewById<View>(ViewIds.send)
        val input = act.findViewById<EditText>(ViewIds.input)
        // Send is off while the input is empty, on once text is set, and off again after sending
        // clears the input.
        assertFalse(send.isEnabled)
        input.setText("游戏闪退了")
        assertTrue(send.isEnabled)
        send.performClick()
        // Sending runs in the background; the cleared input marks it done.
        waitFor { input.takeIf { it.text.isEmpty() } }
        assertFalse(send.isEnabled)
        assertTrue(act.window.decorView.findText("游戏闪退了") != null)
        // Reads the records straight from the server with the user's session, so this check does
        // not depend on what the screen lists.
        val stored = runBlocking { ApiServiceHolder.apiService.getFeedbackRecords(user.uid, user.sessionId).await().data!! }
        assertEquals(listOf("游戏闪退了"), stored.map { it.question })
    }
}
