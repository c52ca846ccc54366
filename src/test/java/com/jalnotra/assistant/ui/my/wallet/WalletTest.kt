/*
 * Robolectric tests of the wallet screen and the recharge screen against the rule's server. The
 * first reads the balance and the expiry of the card a new account receives. The second orders 50
 * with the pay_wx option, sees the payment fail while the screen stays open, and checks the single
 * order recorded on the server.
 */
package com.jalnotra.assistant.ui.my.wallet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ViewIds
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.ui.recharge.RechargeAct
import com.jalnotra.assistant.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The wallet with its cards, and a recharge, which the billing stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun walletShowsTheBalanceAndTheNewAccountsCard() {
        serverRule.registerUser("13800000051")
        val wallet = Robolectric.buildActivity(MyWalletAct::class.java, Intent(app, MyWalletAct::class.java)).setup().get()
        val root = wallet.window.decorView
        // A new account gets a first-recharge card valid for the seed's 30 days.
        waitFor { root.findText("有效期至 ${LocalDate.now().plusDays(30)}") }
        // The balance value is the label's sibling, child 1 of the same parent.
        val header = root.findText("平台币余额")!!.parent as ViewGroup
        assertEquals("0", (header.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun wechatRechargeOrdersAndStaysUnpaid() {
        serverRule.registerUser("13800000052")
        val recharge = Robolectric.buildActivity(RechargeAct::class.java, Intent(app, RechargeAct::class.java)).setup().get()
        recharge.findViewById<View>(ViewIds.amount_50).performClick()
        recharge.findViewById<View>(ViewIds.pay_wx).performClick()
        recharge.findViewById<View>(ViewIds.recharge).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付失败" } }
        assertFalse(recharge.isFinishing)
        // single() also fails the test if the recharge made more than one order.
        val order = serverRule.server.madeOrders().single()
        // Compared as one list so a failure shows all three fields at once.
        assertEquals(listOf(50, 53, false), listOf(order["pay_price"], order["pay_type"], order["paid"]))
    }
}
