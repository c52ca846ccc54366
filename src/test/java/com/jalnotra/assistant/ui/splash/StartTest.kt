package com.jalnotra.assistant.ui.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ViewIds
import app.update.UpdateDialog
import assistant.server.StubServer
import com.jalnotra.assistant.R
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.data.local.DatabaseHolder
import com.jalnotra.assistant.ui.game.trial.TrialFragment
import com.jalnotra.assistant.ui.gift.GiftFragment
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.ui.home.HomeFragment
import com.jalnotra.assistant.ui.my.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** The program's start: launcher, home screen with the server's feed, its tabs and the exit rule. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StubServer(0)

    @Before
    fun startServer() {
        server.start()
        System.setProperty(ApiServiceHolder.BASE_URL_PROPERTY, "http://localhost:${server.port}/")
    }

    @After
    fun stopServer() = server.stop()

    /** Also saves a picture of the home screen to target/home.png (the README's start command). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherOpensHomeWithTheServersFeedAndTabs() {
        val home = startHome()
        val feed = waitFor { home.findText("星辰物语") }
        assertTrue(feed.isShown)
        savePicture(home.window.decorView, File("target/home.png"))
        // The stand-in's latest version is newer than this build, so the update check offers it.
        val update = waitFor { home.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
        update.dismiss()
        // The home feed hands on the next splash ad, which the launcher shows next time.
        val ad = waitFor { onWorker { DatabaseHolder.getDatabase().splashAdDao().latest } }
        assertTrue(ad.link!!.endsWith("/page/splash"))

        val bar = home.findViewById<ViewGroup>(ViewIds.bottomBar)
        val tabs = listOf(HomeFragment::class.java, TrialFragment::class.java, GiftFragment::class.java, MineFragment::class.java)
        for ((index, tab) in tabs.withIndex().reversed()) {
            bar.getChildAt(index).performClick()
            ShadowLooper.idleMainLooper()
            val shown = home.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(tab), shown.map { it.javaClass })
        }
    }

    @Test
    fun backTwiceWithinOneAndAHalfSecondsExits() {
        val home = startHome()
        home.onBackPressed()
        assertFalse(home.isFinishing)
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast())
        Thread.sleep(1600)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    private fun startHome(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Lets the main looper's clock follow real time, for delayed posts such as the home
            // screen's deferred update check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not there after 10 s")
    }

    private fun savePicture(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Room refuses the main thread. */
    private fun <T> onWorker(read: () -> T): T {
        var result: T? = null
        thread { result = read() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun HomeActivity.findText(text: String): View? = window.decorView.findText(text)

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
        else -> null
    }
}
