/*
 * Claims a gift code twice as the same user. Once the pack's content shows, the test presses the
 * first button in the view tree. The first press must open GiftSuccessDialog with a code from the
 * server's pool in its GIFT_CODE argument. After that dialog is dismissed, a second press must
 * bring only the refusal toast.
 */
package com.jalnotra.assistant.ui.gift

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiftCodeTest {
    @get:Rule
    val serverRule = ServerRule()

    /** A signed-in user claims a gift's code once; a second claim shows the server's refusal. */
    @Test
    fun giftCodeIsHandedOutOncePerUser() {
        serverRule.registerUser("13800000002")
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftDetailAct::class.java)
                .putExtra("GIFT_ID", "2001").putExtra("GIFT_NAME", "星辰物语新手礼包").putExtra("GIFT_ICON", "/img/game-1001.png")
        val activity = Robolectric.buildActivity(GiftDetailAct::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { root.findText("金币x1000，体力药水x5") }

        // findButton returns the first Button in depth-first order, so the test relies on the
        // claim button coming first.
        root.findButton()!!.performClick()
        val dialog = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<GiftSuccessDialog>().firstOrNull() }
        // Any code of the pool passes, so the check does not depend on which one the server hands
        // out.
        assertTrue(dialog.requireArguments().getString("GIFT_CODE") in listOf("XC8K2M4P", "XC3N7Q1R", "XC5T9W2Z"))
        // The dialog is closed before the second press.
        dialog.dismiss()

        root.findButton()!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "您已经领取过该礼包" } }
    }


    /**
     * Returns this view if it is a Button; otherwise returns the first match among its children in
     * order, or null.
     */
    private fun View.findButton(): Button? = when (this) {
        is Button -> this
        is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findButton() }.firstOrNull()
        else -> null
    }
}
