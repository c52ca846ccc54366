/*
 * Claims a pack through the API, then finds its code from the home screen's Me tab. The code
 * getGift returns is kept, so it can be compared with the list row and the clipboard. Tapping the
 * tab's gift row only records an intent. So the test builds MyGiftListAct from that intent, waits
 * for the code's row and presses copy.
 */
package com.jalnotra.assistant.ui.my.gift

import android.content.ClipboardManager
import android.content.Context
import app.common.ViewIds
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.tap
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MyGiftTest {
    @get:Rule
    val serverRule = ServerRule()

    /** The Me tab's "我的礼包" opens the codes this user claimed; the copy button copies one. */
    @Test
    fun myGiftsListTheClaimedCodes() {
        val user = serverRule.registerUser("13800000012")
        val code = runBlocking { ApiServiceHolder.apiService.getGift("2003", user.uid, user.sessionId, true).await().data!!.code }
        val app = RuntimeEnvironment.getApplication()
        // With this set, Robolectric checks that each started activity resolves, so starting an
        // undeclared screen fails.
        shadowOf(app).checkActivities(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Child index 3 of the bottom bar is the Me tab.
        home.findViewById<android.view.ViewGroup>(ViewIds.bottomBar).getChildAt(3).performClick()
        // Runs the tab switch's pending work so the tab's views exist before the text is looked
        // for.
        ShadowLooper.idleMainLooper()
        shadowOf(app).clearNextStartedActivities()
        waitFor { home.window.decorView.findText("我的礼包") }.tap()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyGiftListAct::class.java.name, intent.component!!.className)

        val gifts = Robolectric.buildActivity(MyGiftListAct::class.java, intent).setup().get()
        // The row text joins the label with the code the API handed out.
        waitFor { gifts.window.decorView.findText("礼包码：$code")?.takeIf { it.isShown } }
        gifts.window.decorView.findText("复制")!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must hold exactly that code.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
