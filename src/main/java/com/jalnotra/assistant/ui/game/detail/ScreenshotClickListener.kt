/*
 * Opens the screenshot viewer for a tapped screenshot, starting at its position in the game's
 * list.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.bean.Screenshot
import com.velsavan.adapter.ItemClickHandler

class ScreenshotClickListener(private val fragment: GameIntroFragment, private val game: Game) : ItemClickHandler<Any> {

    override fun bind(item: Any) {
        item as ScreenshotItem

        val screenshots = game.screenshots
        val idx = screenshots.indexOf(item.screenshot)

        // idx is -1 if the screenshot is not in the list, and the cast throws unless the list is
        // an ArrayList.
        ScreenshotViewAct.companion.start(fragment, idx, screenshots as ArrayList<Screenshot>)
    }

}
