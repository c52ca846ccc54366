/*
 * Holds one LiveData per kind of data and starts each load through BaseViewModel's launch, handing
 * itself to a separate coroutine class for that load. Each load method returns at once, and
 * results arrive later through the matching LiveData.
 */
package com.jalnotra.assistant.ui.game.detail

import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.Resource
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.bean.Gift
import com.jalnotra.assistant.bean.News
import com.jalnotra.assistant.bean.Player
import kotlinx.coroutines.launch

/**
 * Shared by GameDetailAct and its pages: the game with its related games (the game first), its gifts,
 * news and players, and the result of the last favourite toggle. GameDetailAct sets appId from its
 * intent before anything loads.
 */
class GameDetailViewModel : BaseViewModel() {
    /**
     * lateinit: reading it before GameDetailAct assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appId: String

    val gamesLiveData = MutableLiveData<Resource<List<Game>>>()
    val giftsLiveData = MutableLiveData<Resource<List<Gift>>>()
    val newsLiveData = MutableLiveData<Resource<List<News>>>()
    val playersLiveData = MutableLiveData<Resource<List<Player>>>()
    val statusLiveData = MutableLiveData<Resource<Any>>()

    /**
     * Each call launches a new coroutine; calls are not merged, so two quick calls run two loads.
     */
    fun loadGames() {
        launch { StartLoadGameDetailCoroutine(this@GameDetailViewModel).run() }
    }

    fun loadGifts() {
        launch { LoadGameGiftsCoroutine(this@GameDetailViewModel).run() }
    }

    fun loadNews(keyword: String) {
        launch { LoadGameNewsCoroutine(this@GameDetailViewModel, keyword).run() }
    }

    fun loadPlayers() {
        launch { LoadGamePlayersCoroutine(this@GameDetailViewModel).run() }
    }

    /**
     * Like the loads, each toggle is its own coroutine, and its outcome is published on
     * statusLiveData.
     */
    fun toggleFavorite() {
        launch { CollectingCoroutine(this@GameDetailViewModel).run() }
    }
}
