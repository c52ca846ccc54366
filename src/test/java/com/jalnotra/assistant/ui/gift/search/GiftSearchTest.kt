/*
 * Searches gift packs twice with the same search bar. A game's name shows that game's pack, and a
 * word nothing matches shows the empty view.
 */
package com.jalnotra.assistant.ui.gift.search

import android.view.View
import android.widget.EditText
import app.common.ViewIds
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftSearchTest {
    @get:Rule
    val serverRule = ServerRule()

    /** A game's name finds its packs; a word nothing matches shows the empty view. */
    @Test
    fun giftSearchFindsPacksByGame() {
        val act = Robolectric.buildActivity(GiftSearchAct::class.java).setup().get()
        val bar = act.findViewById<EditText>(ViewIds.search_bar)
        bar.setText("王城")
        act.findViewById<View>(ViewIds.search).performClick()
        // isShown also requires every parent to be visible, so a matching text inside a hidden
        // part of the screen does not count.
        waitFor { act.window.decorView.findText("王城守卫开服礼包")?.takeIf { it.isShown } }
        bar.setText("无此礼包")
        act.findViewById<View>(ViewIds.search).performClick()
        // The second search replaces the first, and the empty view must become visible, not merely
        // exist.
        waitFor { act.window.decorView.findText("暂无数据")?.takeIf { it.isShown } }
    }
}
