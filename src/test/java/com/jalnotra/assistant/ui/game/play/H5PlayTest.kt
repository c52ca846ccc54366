/*
 * Runs the H5 game screen from its PLAY intent. The page loads with the signed-in user's session,
 * and a floater view added to the window manager opens the game menu. openMenu fakes a tap on the
 * floater with a down event and an up event at the same point, 50 ms apart, then polls for the
 * GameShareDialog. The second test checks that the floater is removed from the window manager
 * whether the screen ends through two back presses or through finish.
 */
package com.jalnotra.assistant.ui.game.play

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.ui.service.ServiceDialog
import com.jalnotra.assistant.waitFor
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class H5PlayTest {
    @get:Rule
    val serverRule = ServerRule()

    /** The game's play intent opens it for this user; its floater opens the menu: service help, and a home-screen shortcut to the game. */
    @Test
    fun playH5GameWithFloaterHelpAndShortcut() {
        // The returned user's uid and sessionId are what the loaded URL must carry.
        val user = serverRule.registerUser("13800000041")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.jalnotra.assistant.PLAY").setClass(app, H5GamePlayingActivity::class.java)
                .putExtra("GAME_APP_ID", "1004").putExtra("GAME_APP_NAME", "方块跳跳")
                .putExtra("GAME_APP_ICON", "http://localhost:${serverRule.server.port}/img/game-1004.png")
        val act = Robolectric.buildActivity(H5GamePlayingActivity::class.java, intent).setup().get()
        // The screen's WebView wraps a platform WebView, whose shadow records the last URL loaded.
        val page = shadowOf(act.findViewById<WebView>(R.id.web_view).view as android.webkit.WebView)
        // The URL must end with appid, sessionid and userid in that order.
        assertTrue(page.lastLoadedUrl.endsWith("appid=1004&sessionid=${user.sessionId}&userid=${user.uid}"))

        // single fails unless exactly one floater was added to the activity's window manager.
        val floater = Shadow.extract<ShadowWindowManagerImpl>(act.windowManager).views.filterIsInstance<FloaterView>().single()
        fun openMenu(): GameShareDialog {
            val now = SystemClock.uptimeMillis()
            // Same position on down and up, 50 ms apart, so the floater sees a tap and not a drag.
            floater.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            floater.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
            return waitFor { act.supportFragmentManager.fragments.filterIsInstance<GameShareDialog>().firstOrNull() }
        }
        // The menu is opened afresh for each item tapped.
        openMenu().requireDialog().findViewById<View>(ViewIds.service).performClick()
        waitFor { act.supportFragmentManager.fragments.filterIsInstance<ServiceDialog>().firstOrNull() }
        openMenu().requireDialog().findViewById<View>(ViewIds.shortcut).performClick()
        // Polls until a pinned shortcut exists.
        val shortcut = waitFor { app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.firstOrNull() }
        assertEquals("1004", shortcut.id)
        // The shortcut's intent carries the PLAY action and the game's name, matching the intent
        // that opened the game.
        assertEquals("com.jalnotra.assistant.PLAY" to "方块跳跳", shortcut.intent!!.action to shortcut.intent!!.getStringExtra("GAME_APP_NAME"))
    }

    /** The floater goes with the game however it closes: a double back, or a finish from elsewhere. */
    @Test
    fun floaterGoesWithTheGame() {
        serverRule.registerUser("13800000042")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.jalnotra.assistant.PLAY").setClass(app, H5GamePlayingActivity::class.java)
                .putExtra("GAME_APP_ID", "1004").putExtra("GAME_APP_NAME", "方块跳跳")
                .putExtra("GAME_APP_ICON", "http://localhost:${serverRule.server.port}/img/game-1004.png")
        // Both endings use the same intent, and each pass builds a new activity.
        for (doubleBack in listOf(true, false)) {
            val game = Robolectric.buildActivity(H5GamePlayingActivity::class.java, intent).setup()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(game.get().windowManager)
            assertEquals(1, windows.views.filterIsInstance<FloaterView>().size)
            // Either two back presses, or finish called directly.
            if (doubleBack) repeat(2) { game.get().onBackPressed() } else game.get().finish()
            // The controller drives the rest of the lifecycle, because Robolectric does not run
            // onDestroy just because finish was called.
            game.pause().stop().destroy()
            // After destroy, no floater may remain in either case.
            assertEquals(0, windows.views.filterIsInstance<FloaterView>().size)
        }
    }
}
