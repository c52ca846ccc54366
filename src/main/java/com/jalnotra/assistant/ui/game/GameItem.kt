/*
 * Wraps a Game as a list row of the item_game2 view type and carries the download task and
 * progress that ContainedGameAdapter fills in and reads when binding.
 */
package com.jalnotra.assistant.ui.game

import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.download.DownloadInfo
import com.velsavan.adapter.FeedbackItem

open class GameItem(val game: Game) : FeedbackItem() {

    /**
     * Null until a download query assigns it.
     */
    var downloadTask: DownloadInfo? = null
    var progress: Int = 0

    override fun getViewType(): Int {
        return R.layout.item_game2
    }

    /**
     * Equality uses only game, so two rows for the same game are equal whatever their download
     * state; the javaClass check keeps subclasses unequal to a plain GameItem.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameItem

        if (game != other.game) return false

        return true
    }

    override fun hashCode(): Int {
        return game.hashCode()
    }

    companion object {
        fun fromGames(data: List<Game>): List<GameItem> {
            return data.map { GameItem(it) }
        }
    }
}
