/*
 * Opens the search screen with a hot word extra, types a keyword and presses search. It then waits
 * until a view with the matching game's name appears, with the list served by ServerRule's server.
 */
package com.jalnotra.assistant.ui.game.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.common.ViewIds
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val serverRule = ServerRule()

    /** A keyword typed into the search bar lists the server's matching game. */
    @Test
    fun searchShowsTheMatchingGame() {
        // The home screen's search bar opens it with the top hot word as the hint.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("HOT_WORD", "星辰物语")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The typed keyword replaces the hot word and is only part of the name waited for below,
        // so the search must match on part of a name.
        activity.findViewById<EditText>(ViewIds.search_bar).setText("消消")
        activity.findViewById<View>(ViewIds.search).performClick()
        // findText gives null until the results are drawn, so waitFor waits out the request.
        waitFor { activity.window.decorView.findText("消消乐园") }
    }
}
