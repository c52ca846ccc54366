/*
 * Everything goes through homeOnMeTab. It builds the splash, builds the home screen from the
 * intent the splash started, clicks the bottom bar's fourth child and idles the main looper so the
 * tab's fragment is attached. The first test leaves a login only in saved preferences and reruns
 * the application's onCreate. The second follows the login gate back to the same home screen. It
 * then ends the session from elsewhere, so the next call is refused and the tab turns back to
 * signed out.
 */
package com.jalnotra.assistant.ui.my

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.app.AssistantApp
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.loginUser
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.ui.my.wallet.MyWalletAct
import com.jalnotra.assistant.ui.sign.LoginActivity
import com.jalnotra.assistant.ui.splash.SplashActivity
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The Me tab of the home screen: a saved login after a restart, the login gate and an expired session. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the program from its launcher and opens the Me tab; gives the home screen and the tab's view. */
    private fun homeOnMeTab(): Pair<ActivityController<HomeActivity>, View> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup()
        // Child index 3 of the bottom bar is the Me tab.
        home.get().findViewById<ViewGroup>(ViewIds.bottomBar).getChildAt(3).performClick()
        // Runs the pending main-thread work of the tab switch, so MineFragment has its view before
        // single() below.
        ShadowLooper.idleMainLooper()
        // Returns the controller, not just the activity, so a test can hand the same home screen a
        // new intent.
        return home to home.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    /**
     * Throws if no TextView with this id is under the view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun meTabShowsTheSavedLoginAfterARestart() {
        val user = serverRule.registerUser("13800000021")
        // Signs in through the API directly, outside any screen, with the registered uid and
        // session.
        runBlocking { ApiServiceHolder.apiService.signIn(user.uid, user.sessionId, true).await() }
        // A new process: nothing in memory, the login only in the saved preferences.
        UserPrefs::class.java.getDeclaredField("cachedUser").apply { isAccessible = true }.set(null, null)
        (app as AssistantApp).onCreate()

        val (_, me) = homeOnMeTab()
        // The nickname shows the registered number, restored from the saved preferences.
        assertEquals("13800000021", me.text(ViewIds.nickname))
        // The tab refreshes the figures from the server: the sign-in's coins.
        waitFor { me.takeIf { it.text(ViewIds.amount) == "5" } }
        // Today's income and the total both hold that one sign-in, and no friends were invited.
        assertEquals(listOf("5", "0", "5"), listOf(ViewIds.today_income, ViewIds.invited_friends, ViewIds.total_income).map { me.text(it) })
    }

    @Test
    fun screensThatNeedLoginOpenLoginAndAnExpiredSessionSignsOut() {
        val (home, me) = homeOnMeTab()
        val started = shadowOf(app)
        // Clicks go to the row that holds the label.
        val wallet = me.findText("我的钱包")!!.parent as View
        started.clearNextStartedActivities()
        wallet.performClick()
        // No one is signed in, so the wallet row starts the login screen instead of the wallet.
        val gate = started.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, gate.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, gate).setup().get()
        login.findViewById<EditText>(ViewIds.username_edit).setText("player01")
        login.findViewById<EditText>(ViewIds.password_edit).setText("play2026")
        // player01 is an account the server already holds.
        login.findViewById<View>(ViewIds.login).performClick()
        // Back to the home screen that is there (single top, the screens above it cleared), still on the Me tab.
        val back = waitFor { started.nextStartedActivity }
        // resolveActivityInfo reads the launch mode from the manifest entry of the intent's
        // target.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, back.resolveActivityInfo(app.packageManager, 0).launchMode)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // Hands the intent to the home controller that already exists, as single top does on a
        // device, instead of building a new home screen.
        home.newIntent(back)
        assertTrue(me.isShown)
        assertEquals("player01", me.text(ViewIds.nickname))
        // The Me tab fetches the user once signed in; its answer is in before the session ends, as it is long before on a
        // device (a late answer would store the user again after the sign-out below).
        val mine = home.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // userInfo is non-null once the tab's fetch has been answered.
        waitFor { ViewModelProviders.of(mine).get(MineViewModel::class.java).userInfo.value }

        // The account signs in on another device, which ends this session: the next call is refused.
        loginUser("player01", "play2026")
        wallet.performClick()
        // Now signed in, the wallet row starts the wallet, and that screen's request is the one
        // the server refuses.
        Robolectric.buildActivity(MyWalletAct::class.java, started.nextStartedActivity).setup()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "登录失效，请重新登录。" } }
        assertFalse(UserPrefs.INSTANCE.isLoggedIn)
        // The refusal also starts the login screen. The Me tab, still attached, then shows the
        // signed-out name.
        assertEquals(LoginActivity::class.java.name, started.nextStartedActivity.component!!.className)
        assertEquals("未登录", me.text(ViewIds.nickname))
    }
}
