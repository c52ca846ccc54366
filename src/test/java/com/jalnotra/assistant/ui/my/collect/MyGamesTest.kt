/*
 * Checks one registered user's favourites and played-games lists. The favourites list is empty at
 * first. The API then favours one game and calls getInAddress for another with the user's uid.
 * Fresh activities are built so that each list loads again from the server and shows its game.
 */
package com.jalnotra.assistant.ui.my.collect

import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.ui.my.played.MyPlayedGamesAct
import com.jalnotra.assistant.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyGamesTest {
    @get:Rule
    val serverRule = ServerRule()

    /** No favourites shows the empty view; a favoured game and a played trial game then show in their lists. */
    @Test
    fun favouritesAndPlayedGames() {
        val user = serverRule.registerUser("13800000011")
        val empty = Robolectric.buildActivity(MyCollectAct::class.java).setup().get()
        waitFor { empty.window.decorView.findText("暂无数据")?.takeIf { it.isShown } }

        // runBlocking waits until both calls are answered, before any list is built.
        runBlocking {
            ApiServiceHolder.apiService.favoriteGame("1003", user.uid, user.sessionId).await()
            // This is the call the test counts as playing a trial game, so the played list must
            // then show that game.
            ApiServiceHolder.apiService.getInAddress("1001", user.uid, true).await()
        }
        // A new activity, because the first one has already loaded its empty list.
        val favourites = Robolectric.buildActivity(MyCollectAct::class.java).setup().get()
        waitFor { favourites.window.decorView.findText("王城守卫")?.takeIf { it.isShown } }
        val played = Robolectric.buildActivity(MyPlayedGamesAct::class.java).setup().get()
        waitFor { played.window.decorView.findText("星辰物语")?.takeIf { it.isShown } }
    }
}
