/*
 * Robolectric tests of the start path: SplashActivity starts HomeActivity, and the tests build
 * home from that intent. The first test waits for the server's feed and saves a picture of the
 * screen. It then dismisses the offered update, reads the saved splash ad from Room on a worker
 * thread and clicks each bottom tab. The second checks the back-press timing before home finishes.
 */
package com.jalnotra.assistant.ui.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.common.ViewIds
import app.update.UpdateDialog
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.waitFor
import com.jalnotra.assistant.data.local.DatabaseHolder
import com.jalnotra.assistant.ui.game.trial.TrialFragment
import com.jalnotra.assistant.ui.gift.GiftFragment
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.ui.home.HomeFragment
import com.jalnotra.assistant.ui.my.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

/** The program's start: launcher, home screen with the server's feed, its tabs and the exit rule. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val serverRule = ServerRule()

    /** Also saves a picture of the home screen to target/home.png (the README's start command). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherOpensHomeWithTheServersFeedAndTabs() {
        val home = startHome()
        // Polls for a game title from the server's feed, which arrives after the screen is set up.
        val feed = waitFor { home.window.decorView.findText("星辰物语") }
        assertTrue(feed.isShown)
        // Native graphics mode gives the drawn bitmap real pixels.
        savePicture(home.window.decorView, File("target/home.png"))
        // The stand-in's latest version is newer than this build, so the update check offers it.
        val update = waitFor { home.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
        update.dismiss()
        // The home feed hands on the next splash ad, which the launcher shows next time.
        val ad = waitFor { onWorker { DatabaseHolder.getDatabase().splashAdDao().latest } }
        assertTrue(ad.link!!.endsWith("/page/splash"))

        val bar = home.findViewById<ViewGroup>(ViewIds.bottomBar)
        val tabs = listOf(HomeFragment::class.java, TrialFragment::class.java, GiftFragment::class.java, MineFragment::class.java)
        // Tabs are visited last to first, so the first tab, shown at start, is still clicked and
        // checked.
        for ((index, tab) in tabs.withIndex().reversed()) {
            bar.getChildAt(index).performClick()
            // Lets the fragment switch run before the visible fragments are read.
            ShadowLooper.idleMainLooper()
            val shown = home.supportFragmentManager.fragments.filter { it.isVisible }
            // Exactly one fragment may be visible: the one for the clicked tab.
            assertEquals(listOf(tab), shown.map { it.javaClass })
        }
    }

    @Test
    fun backTwiceWithinOneAndAHalfSecondsExits() {
        val home = startHome()
        // The first press only shows the exit hint.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast())
        // 1600 ms is past the 1.5 seconds, so the next press counts as a first press again and
        // only shows the hint.
        Thread.sleep(1600)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // Within the window, this second press finishes home.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    private fun startHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts home only after work of its own, so the start is polled.
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun savePicture(view: View, file: File) {
        // The bitmap takes the laid-out view's size; PNG is lossless, so quality 100 changes
        // nothing.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Room refuses the main thread. */
    private fun <T> onWorker(read: () -> T): T {
        // The worker sets the result, and join makes the write visible to this thread before it is
        // read.
        var result: T? = null
        thread { result = read() }.join()
        // The cast is unchecked because T may itself be nullable.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
