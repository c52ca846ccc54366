/*
 * Robolectric tests of the daily sign-in: one drives SignInActivity against the rule's server, the
 * other checks SignInView's seven day boxes directly, without a server.
 */
package com.jalnotra.assistant.ui.my.signin

import android.widget.TextView
import com.jalnotra.assistant.widget.SignInView
import com.velsavan.widget.CheckableTextView
import org.junit.Assert.assertTrue
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val serverRule = ServerRule()

    /** The daily sign-in earns coins; afterwards the button says the day is signed. */
    @Test
    fun signInEarnsCoinsAndMarksTheDay() {
        // The wait below expects a fresh account to be able to sign in today.
        serverRule.registerUser("13800000004")
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.sign_in)
        // Polls until the server's state has loaded: the button enabled and not yet showing the
        // signed-today label.
        waitFor { button.takeIf { it.isEnabled && it.text != "今日已签到" } }

        button.performClick()
        // Only the toast's prefix is fixed, because the coin amount follows it.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("签到成功，获得") } }
        waitFor { button.takeIf { it.text == "今日已签到" } }
    }

    /** A streak past the 7 days of the week checks all 7 boxes. */
    @Test
    fun streakPastAWeekChecksEveryBox() {
        val view = SignInView(RuntimeEnvironment.getApplication())
        // 8 is one past the seven boxes; a view that started a new week at day 8 would leave six
        // boxes unchecked.
        view.setSignInDays(8)
        val ids = listOf(R.id.sign_check_1, R.id.sign_check_2, R.id.sign_check_3, R.id.sign_check_4,
                R.id.sign_check_5, R.id.sign_check_6, R.id.sign_check_7)
        assertTrue(ids.all { view.findViewById<CheckableTextView>(it).isChecked })
    }
}
