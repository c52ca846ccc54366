/*
 * Exercises the game detail screen against ServerRule's data. open builds GameDetailAct with an
 * APP_ID extra, as the game lists do, and the tests read what the tabs show. They then follow taps
 * into the screenshot viewer, the news web page and the share panel. An activity started by a tap
 * is taken from the application's started queue, which is cleared just before each tap, and is
 * built with Robolectric to check the next step. The favourite test also reads the favourites back
 * from the server through the app's own API service, independent of the screen.
 */
package com.jalnotra.assistant.ui.game.detail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewIds
import com.google.android.material.tabs.TabLayout
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.ui.web.WebActivity
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameDetailTest {
    @get:Rule
    val serverRule = ServerRule()
    /**
     * A getter, so each use reads the application's shadow again.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Each tab shows the game's own intro, gifts, news and players; a screenshot and a news item open. */
    @Test
    fun tabsShowTheGamesOwnDataAndOpenScreenshotsAndNews() {
        val detail = open("1001")
        val root = detail.window.decorView
        waitFor { root.findText("一款奇幻角色扮演手游，和伙伴一起踏上星辰之旅。") }
        waitFor { root.findText("三国群英") }
        // The header's backdrop: the game's icon, blurred.
        waitFor { detail.findViewById<ImageView>(ViewIds.backdrop).drawable }

        val shots = detail.findViewById<RecyclerView>(R.id.preview_pages)
        app.clearNextStartedActivities()
        // Position 1 is the second screenshot, so the viewer's indicator reads 2/2.
        waitFor { shots.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val viewer = Robolectric.buildActivity(ScreenshotViewAct::class.java, app.nextStartedActivity).setup().get()
        assertEquals("2/2", viewer.findViewById<TextView>(ViewIds.pager_indicator).text.toString())

        val tabs = detail.findViewById<TabLayout>(ViewIds.tabs)
        // Tabs 1, 3 and then 2 are selected: gifts, players and news. Each waits for content of
        // its own.
        tabs.getTabAt(1)!!.select()
        waitFor { root.findText("星辰物语周末礼包") }
        tabs.getTabAt(3)!!.select()
        waitFor { root.findText("夜行者") }
        tabs.getTabAt(2)!!.select()
        val news = waitFor { root.findText("星辰物语冬季活动开启") }
        app.clearNextStartedActivities()
        news.item().performClick()
        // Building NewsProxyWebActivity is what starts WebActivity with the news page's URL.
        Robolectric.buildActivity(NewsProxyWebActivity::class.java, app.nextStartedActivity).setup()
        val page = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The expected URL uses the rule server's port.
        assertEquals("http://localhost:${serverRule.server.port}/page/news-2", page.getStringExtra("URL"))
    }

    /** A signed-in user's favourite is stored on the server; share hands the game's link to the chosen app. */
    @Test
    fun favouriteIsStoredOnTheServerAndShareHandsTheLinkOn() {
        serverRule.registerUser("13800000003")
        val detail = open("1003")
        waitFor { detail.window.decorView.findText("王城守卫") }
        detail.findViewById<View>(ViewIds.favorite).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "收藏成功" } }
        assertTrue(detail.findViewById<View>(ViewIds.favorite).isSelected)
        // Read back with the current user's uid and session, so this checks the server's state and
        // not the button's.
        val stored = runBlocking { ApiServiceHolder.apiService.getMyCollectedGames(LoginUtils.getUid(), LoginUtils.getSessionId()).await() }
        // Exactly one favourite is stored: game 1003.
        assertEquals(listOf("1003"), stored.data!!.games.map { it.appId })

        // The chat app is installed and takes shared text.
        val pm = shadowOf(detail.packageManager)
        // Registers a package whose activity accepts text/plain ACTION_SEND, so the share panel
        // has a target to start.
        val chat = ComponentName("com.tencent.mm", "com.tencent.mm.Share")
        pm.installPackage(PackageInfo().apply { packageName = chat.packageName })
        pm.addActivityIfNotPresent(chat)
        pm.addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        detail.findViewById<View>(ViewIds.share).performClick()
        val panel = waitFor { detail.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull()?.view }
        app.clearNextStartedActivities()
        // share_wx targets that package, and the next started activity is the share itself.
        panel.findViewById<View>(ViewIds.share_wx).performClick()
        val share = app.nextStartedActivity
        assertEquals(chat.packageName, share.`package`)
        // The shared link ends with the user's uid and the game's appid.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("uid=${LoginUtils.getUid()}&appid=1003"))
    }

    /** As GameDetailAct.launcher opens it from the game lists. */
    private fun open(appId: String): GameDetailAct {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailAct::class.java).putExtra("APP_ID", appId)
        return Robolectric.buildActivity(GameDetailAct::class.java, intent).setup().get()
    }

    private fun View.item(): View = if (parent is RecyclerView) this else (parent as View).item()

}
