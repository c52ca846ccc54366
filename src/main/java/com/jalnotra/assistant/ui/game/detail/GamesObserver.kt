/*
 * Passes a successful game list to the intro fragment's bindGames; loading, empty and error states
 * are ignored, so the page keeps what it last showed.
 */
package com.jalnotra.assistant.ui.game.detail

import androidx.lifecycle.Observer
import app.common.resource.Resource
import com.jalnotra.assistant.bean.Game

/**
 * Shows the game and its related games on the intro page once they have loaded.
 */
class GamesObserver(private val fragment: GameIntroFragment) : Observer<Resource<List<Game>>> {
    override fun onChanged(resource: Resource<List<Game>>?) {
        // A null value fails the is check and is ignored too.
        if (resource is Resource.Success) {
            fragment.bindGames(resource.data)
        }
    }
}
