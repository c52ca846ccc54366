/*
 * Opens the categories screen the way the home panel does, waits for the server's data, and checks
 * that each category title is followed by its games in list order. Tapping a category's row starts
 * CategoryGameListAct, whose toolbar shows that category and whose list holds only its games.
 * texts flattens a view tree into its non-empty TextView texts in layout order. GAMES filters the
 * other text out of the list screen.
 */
package com.jalnotra.assistant.ui.game.category

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Each category lists its games; tapping a category's title lists that category alone. */
    @Test
    fun categoriesListTheirGamesAndOpenOne() {
        val app = RuntimeEnvironment.getApplication()
        // The home function panel opens it so.
        val categories = Robolectric.buildActivity(GameCategoriesAct::class.java, Intent(app, GameCategoriesAct::class.java)).setup().get()
        val root = categories.window.decorView
        // Waits for the last expected entry before the whole list is read.
        waitFor { root.findText("三国群英") }
        assertEquals(listOf("角色扮演", "星辰物语", "休闲益智", "消消乐园", "方块跳跳", "策略塔防", "王城守卫", "三国群英"), categories.findViewById<View>(ViewIds.recyclerView).texts())

        shadowOf(app).clearNextStartedActivities()
        // item climbs from the title to the row that is the RecyclerView's direct child, and that
        // row takes the click.
        root.findText("休闲益智")!!.item().performClick()
        val list = Robolectric.buildActivity(CategoryGameListAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("休闲益智", list.findViewById<TextView>(R.id.toolbar_title).text.toString())
        waitFor { list.window.decorView.findText("方块跳跳") }
        // Filtering to GAMES drops the other text on the screen and keeps only game names.
        assertEquals(listOf("消消乐园", "方块跳跳"), list.window.decorView.texts().filter { it in GAMES })
    }

    /**
     * Climbs parents until the one whose parent is a RecyclerView. The cast throws if no such
     * ancestor exists.
     */
    private fun View.item(): View = if (parent is RecyclerView) this else (parent as View).item()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private companion object {
        val GAMES = setOf("星辰物语", "消消乐园", "王城守卫", "方块跳跳", "三国群英")
    }
}
