/*
 * Drives the rankings screen against the test server that ServerRule sets up, and reads each tab's
 * page as the game names shown in its views. Both tests build GameRankingsAct and wait until a
 * tab's page shows four known names. The second test then pushes a shorter list into the first
 * tab's view model and waits for the page to redraw it. page and texts walk the view tree and keep
 * only strings in GAMES, so labels and other text drop out.
 */
package com.jalnotra.assistant.ui.game.rank

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RankingsTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Each tab ranks the server's games in its own order: the top three (second, first, third) above the rest. */
    @Test
    fun tabsRankTheGames() {
        val app = RuntimeEnvironment.getApplication()
        // The home function panel opens it so.
        val rankings = Robolectric.buildActivity(GameRankingsAct::class.java, Intent(app, GameRankingsAct::class.java)).setup().get()
        // Tab 0 shows after setup. page gives null until four known names are drawn, so waitFor
        // keeps polling through the server round trip.
        assertEquals(listOf("方块跳跳", "消消乐园", "星辰物语", "王城守卫"), waitFor { rankings.page(0) })
        // Checking this button switches to position 1, which loads its own list from the server.
        rankings.findViewById<RadioGroup>(ViewIds.ranking_tabs).check(R.id.rank_newest)
        assertEquals(listOf("方块跳跳", "三国群英", "王城守卫", "消消乐园"), waitFor { rankings.page(1) })
    }

    /** A ranking of fewer than three games lists them without the top three. */
    @Test
    fun shortRankingIsListed() {
        val app = RuntimeEnvironment.getApplication()
        val rankings = Robolectric.buildActivity(GameRankingsAct::class.java, Intent(app, GameRankingsAct::class.java)).setup().get()
        waitFor { rankings.page(0) }
        // Fragments are told apart by their POSITION argument, the same key page uses.
        val fragment = rankings.supportFragmentManager.fragments.filterIsInstance<RankingFragment>().first { it.requireArguments().getInt("POSITION") == 0 }
        val model = ViewModelProviders.of(fragment).get(RankingViewModel::class.java)
        // The cast holds because the wait above already saw this loaded list drawn; take(2) keeps
        // its first two games.
        val games = (model.rankings.value as Resource.Success<List<Game>>).data.take(2)
        RankingViewModel.getMutableRankings(model).value = Resource.Success(games)
        // Passes only when the page's known names are exactly those two, in the same order.
        waitFor { fragment.view!!.texts().filter { it in GAMES }.takeIf { it == games.map(Game::name) } }
    }

    /** The game names the page at [position] shows once it shows four (the screen's height). */
    private fun GameRankingsAct.page(position: Int) = supportFragmentManager.fragments.filterIsInstance<RankingFragment>()
            .firstOrNull { it.requireArguments().getInt("POSITION") == position }?.view?.texts()?.filter { it in GAMES }?.takeIf { it.size >= 4 }?.take(4)

    /**
     * Walks the tree depth-first. A TextView gives its text, a group gives its children's texts in
     * child order, and any other view gives nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private companion object {
        /**
         * Only these names count; any other text on a page is ignored.
         */
        val GAMES = setOf("星辰物语", "消消乐园", "王城守卫", "方块跳跳", "三国群英")
    }
}
