/*
 * Robolectric tests that start the home screen the way the app does, through the splash screen,
 * and check its banner, function panel, update badge and pull-to-refresh against the rule's
 * server. Helpers here walk the view tree by a predicate or content description, capture the
 * activity a click starts, and trigger the refresh listener directly.
 */
package com.jalnotra.assistant.ui.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.ui.dialog.HomeDialog
import com.jalnotra.assistant.ui.game.category.GameCategoriesAct
import com.jalnotra.assistant.ui.game.rank.GameRankingsAct
import com.jalnotra.assistant.ui.my.earn.MakeMoneyAct
import com.jalnotra.assistant.ui.sign.LoginActivity
import com.jalnotra.assistant.ui.splash.SplashActivity
import com.jalnotra.assistant.waitFor
import com.velsavan.widget.BannerView
import com.velsavan.widget.MultiStateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * A new rule instance is made for each test, so stopping its server in one test does not
     * affect the others.
     */
    @get:Rule
    val serverRule = ServerRule()
    /**
     * A getter, so each use re-reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Each banner opens its game; the function panel's buttons open their screens. */
    @Test
    fun bannersAndFunctionPanelOpenTheirScreens() {
        val home = startHome()
        val root = home.window.decorView
        // The lambda yields null until the banner exists and its pager has exactly two children,
        // so the taps below cannot hit a half-filled pager.
        val pager = waitFor { root.find { it is BannerView }?.let { (it as BannerView).viewPager.takeIf { p -> p.childCount == 2 } } }
        // Each page's image is tapped, and the game id is read from the "APP_ID" extra of the
        // intent that the tap started.
        val games = (0 until 2).map { tap(pager.getChildAt(it).findViewById(R.id.image)).getStringExtra("APP_ID") }
        // Compared as sets, so the order of the banner pages does not matter.
        assertEquals(setOf("1001", "1003"), games.toSet())

        // The buttons are found by their content descriptions. The test logs no user in, so the
        // first button ends on LoginActivity.
        val screens = listOf("我玩过的", "分类", "排行榜", "赚钱").map { tap(root.described(it)).component!!.className }
        assertEquals(listOf(LoginActivity::class.java, GameCategoriesAct::class.java, GameRankingsAct::class.java, MakeMoneyAct::class.java).map { it.name }, screens)
        // This button opens a dialog fragment rather than an activity, so the test waits for the
        // fragment to appear.
        root.described("更多").performClick()
        waitFor { home.supportFragmentManager.fragments.filterIsInstance<HomeDialog>().firstOrNull() }
    }

    /** The badge counts installed games the server has in a newer version; pull to refresh shows page 1 again. */
    @Test
    fun badgeCountsUpdatableGamesAndRefreshReloadsTheFirstPage() {
        startHome()
        // The first start fills the home cache; waiting for it ensures the second start has cached
        // games to compare with the installed packages.
        waitFor { HomeCache.INSTANCE.readHomeCache() }
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // The two packages are installed with different version codes. The badge depends on how
        // each compares with the server's versions.
        pm.installPackage(PackageInfo().apply { packageName = "com.example.stargame"; versionCode = 1 })
        pm.installPackage(PackageInfo().apply { packageName = "com.example.citydefense"; versionCode = 12 })

        // Next start: the feed's cached games against the installed ones.
        val home = startHome()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Waits for the view model to report page 1 before checking the badge.
        assertEquals(1, waitFor { HomeFragment.getViewModel(fragment).pageLiveData.value })
        assertNotNull(home.findViewById<ImageView>(ViewIds.download_badge).drawable)

        val refresh = home.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        // Lets the initial load finish, so the pull starts a new refresh instead of overlapping
        // the first one.
        waitFor { refresh.takeUnless { it.isRefreshing } }
        pull(refresh)
        waitFor { refresh.takeUnless { it.isRefreshing } }
        // Checked only after the spinner stops, so the adapter holds the reloaded list.
        assertEquals(2 + 5, home.findViewById<RecyclerView>(ViewIds.recyclerView).adapter!!.itemCount)
        assertEquals("星辰物语", home.findViewById<TextView>(ViewIds.search_bar).text.toString())
        assertNotNull(home.window.decorView.findText("星辰物语"))
    }

    /** A refresh that the server doesn't answer stops the spinner and shows the error view, whose retry loads again. */
    @Test
    fun refreshWithoutAnAnswerStopsTheSpinner() {
        val home = startHome()
        val refresh = home.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        waitFor { refresh.takeUnless { it.isRefreshing } }
        serverRule.server.stop()
        pull(refresh)
        waitFor { refresh.takeUnless { it.isRefreshing } }
        assertEquals(2, home.findViewById<MultiStateLayout>(ViewIds.multi_state_layout).viewState)
    }

    /**
     * Starts the splash, waits for the intent it launches, and builds HomeActivity from that same
     * intent so any extras the splash sets are kept.
     */
    private fun startHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
    }

    private fun tap(view: View): Intent {
        // Clears the queue first, so the intent returned is the one this click started and not a
        // leftover.
        app.clearNextStartedActivities()
        view.performClick()
        return app.nextStartedActivity
    }

    /** What a pull down the feed sets going: the spinner and the listener the feed gave the layout. */
    private fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing from code does not call the listener, so the test sets the spinner
        // and then invokes the listener itself.
        layout.isRefreshing = true
        // SwipeRefreshLayout offers no getter for its refresh listener, so the private field is
        // read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Throws if no view in the tree has this description.
     */
    private fun View.described(text: String) = find { it.contentDescription == text }!!

    /**
     * Depth-first search that checks a view before its children. The lazy sequence stops at the
     * first match, so later siblings are never visited.
     */
    private fun View.find(test: (View) -> Boolean): View? = when {
        test(this) -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(test) }.firstOrNull()
        else -> null
    }
}
