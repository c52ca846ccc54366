/*
 * Checks the earning tasks against the test server, reading a user's coins through the API with
 * coins. Each test registers its own user first, and the screens are built directly. Clicks that
 * start other screens are read from Robolectric's recorded intents, not followed. Awards and
 * refusals show as toasts, which the tests poll for by text, and coin totals are compared as the
 * strings the API returns.
 */
package com.jalnotra.assistant.ui.my.earn

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import app.common.ViewIds
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.tap
import com.jalnotra.assistant.ui.game.trial.TrialActivity
import com.jalnotra.assistant.ui.my.InviteFriendAct
import com.jalnotra.assistant.ui.my.event.EventListActivity
import com.jalnotra.assistant.ui.my.signin.SignInActivity
import com.jalnotra.assistant.ui.web.WebActivity
import com.jalnotra.assistant.waitFor
import d.d.a.cache.InstalledPackageCache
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

/** The earning tasks: the make-money hub, following WeChat, inviting friends, events and trial play. */
@RunWith(RobolectricTestRunner::class)
class EarnTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Blocks on getUserInfo and returns the amount as the API gives it; throws if the answer has
     * no data.
     */
    private fun coins(uid: String?) = runBlocking { ApiServiceHolder.apiService.getUserInfo(uid, true).await().data!!.amount }

    @Test
    fun makeMoneyHubOpensEachTask() {
        serverRule.registerUser("13800000020")
        val hub = Robolectric.buildActivity(MakeMoneyAct::class.java).setup().get()
        // Clears the recorded starts before each click, so each entry is the screen that click
        // alone started.
        val opened = listOf(ViewIds.sign_in, ViewIds.follow, ViewIds.invited_friends, ViewIds.events, ViewIds.trial).map {
            shadowOf(app).clearNextStartedActivities()
            hub.findViewById<View>(it).performClick()
            shadowOf(app).nextStartedActivity.component!!.className
        }
        val screens = listOf(SignInActivity::class.java, FollowWeChatAct::class.java, InviteFriendAct::class.java,
                EventListActivity::class.java, TrialActivity::class.java)
        // The list is in button order, so each button must open its own screen.
        assertEquals(screens.map { it.name }, opened)
    }

    /** An empty code is refused on the spot; a good code earns its coins once. */
    @Test
    fun followWeChatAndExchangeACode() {
        val user = serverRule.registerUser("13800000021")
        val act = Robolectric.buildActivity(FollowWeChatAct::class.java).setup().get()
        val exchange = act.findViewById<View>(ViewIds.exchange_award)
        exchange.performClick()
        // There is no wait here: the empty code is refused before any request, so the toast exists
        // right after the click.
        assertEquals("请输入正确的兑换码", ShadowToast.getTextOfLatestToast())

        act.findViewById<EditText>(ViewIds.exchange_code_edit).setText("GZH2026")
        exchange.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "领取成功" } }
        // The code's award shows in the server's total for this user.
        assertEquals("5", coins(user.uid))
        exchange.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "该兑换码已使用" } }
    }

    /** The invitee enters the inviter's code (the inviter's account name): both earn, and only once. */
    @Test
    fun inviteFriends() {
        val inviter = serverRule.registerUser("13800000022")
        val invitee = serverRule.registerUser("13800000023")
        val act = Robolectric.buildActivity(InviteFriendAct::class.java).setup().get()
        // The screen shows the last registered user's number as its own code. So registerUser
        // leaves the newest user signed in, here the invitee.
        assertEquals("13800000023", act.findViewById<android.widget.TextView>(ViewIds.invite_code).text.toString())
        act.findViewById<EditText>(R.id.invite_code_edit).setText("13800000022")
        act.findViewById<View>(ViewIds.submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "提交成功" } }
        // One submission gives the inviter 5 coins and the invitee 2.
        assertEquals(listOf("5", "2"), listOf(coins(inviter.uid), coins(invitee.uid)))
        act.findViewById<View>(ViewIds.submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "您已经填写过邀请码" } }
    }

    @Test
    fun eventsOpenTheirPages() {
        serverRule.registerUser("13800000024")
        val act = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        // tap clicks the event's title view, and the cleared list above makes the next recorded
        // start this one.
        waitFor { act.window.decorView.findText("新人试玩赚平台币") }.tap()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // Only the end of the URL is checked, so the test server's host does not matter.
        assertTrue(intent.getStringExtra("URL")!!.endsWith("/page/event-2"))
    }

    /** An installed trial game opens from the trial list, and the server credits the trial. */
    @Test
    fun trialPlayOfAnInstalledGame() {
        val user = serverRule.registerUser("13800000025")
        val pkg = "com.example.citydefense"
        val pm = shadowOf(app.packageManager)
        // Installs the package and a launcher activity for it, so the game's main screen can be
        // resolved and started.
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Records the package as installed in the app's InstalledPackageCache as well as in the
        // package manager.
        InstalledPackageCache.instance.run { isInstalled(pkg); setInstalled(pkg, true) }

        val act = Robolectric.buildActivity(TrialActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        waitFor { act.window.decorView.findText("打开") }.tap()
        // Opening the trial launches the game's launcher component set up above.
        assertEquals(main, shadowOf(app).nextStartedActivity.component)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "试玩任务参与成功" } }
        // The trial is worth 1 coin.
        assertEquals("1", coins(user.uid))
    }
}
