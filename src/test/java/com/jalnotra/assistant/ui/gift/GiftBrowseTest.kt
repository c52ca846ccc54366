/*
 * Follows a game's gift list into a pack's detail screen, then checks a detail load that fails.
 * Robolectric records started activities instead of running them. So the test reads the GIFT_ID
 * intent the tap produced and builds GiftDetailAct from it itself. The same intent with an unknown
 * id checks the error path: a toast carries the server's message, and the loading dialog must be
 * gone there too.
 */
package com.jalnotra.assistant.ui.gift

import android.content.Intent
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.tap
import com.jalnotra.assistant.ui.LoadingDialogFragment
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiftBrowseTest {
    @get:Rule
    val serverRule = ServerRule()

    /** A game's gift list opens a pack's detail: no loading dialog stays once the pack shows; an unknown pack shows the server's message. */
    @Test
    fun giftPackDetailLoadsAndFails() {
        serverRule.registerUser("13800000013")
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(GameGiftListAct::class.java, Intent(app, GameGiftListAct::class.java)
                .putExtra("GAME_ID", "1001").putExtra("GAME_NAME", "星辰物语").putExtra("GAME_ICON", "/img/game-1001.png")).setup().get()
        // Clears earlier recorded starts, so the intent read below is the one the tap started.
        shadowOf(app).clearNextStartedActivities()
        waitFor { list.window.decorView.findText("星辰物语周末礼包") }.tap()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("2002", intent.getStringExtra("GIFT_ID"))

        val detail = Robolectric.buildActivity(GiftDetailAct::class.java, intent).setup().get()
        waitFor { detail.window.decorView.findText("钻石x50") }
        // This check comes after the content check, so it holds once the pack has loaded, not
        // merely before loading began.
        waitFor { detail.takeIf { it.supportFragmentManager.fragments.none { f -> f is LoadingDialogFragment } } }

        // Copying the intent keeps the other extras and changes only GIFT_ID.
        val missing = Robolectric.buildActivity(GiftDetailAct::class.java, Intent(intent).putExtra("GIFT_ID", "2999")).setup().get()
        // takeIf keeps waiting through older or missing toasts until the latest one is this
        // message.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "礼包不存在" } }
        waitFor { missing.takeIf { it.supportFragmentManager.fragments.none { f -> f is LoadingDialogFragment } } }
    }
}
