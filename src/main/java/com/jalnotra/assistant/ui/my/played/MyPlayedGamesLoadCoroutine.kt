/*
 * Loads one page of played games in two steps. First it maps the response to a Resource, then it
 * maps that Resource to a LoadResult tagged with loadType and publishes it through the view
 * model's static accessors.
 */
package com.jalnotra.assistant.ui.my.played

import app.common.resource.LoadResult
import app.common.resource.LoadType
import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

/** 已玩游戏数据加载 */
suspend fun myPlayedGamesLoadCoroutine(viewModel: PlayedGamesViewModel, loadType: LoadType) {
    val deferred = ApiServiceHolder.apiService.getMyPlayedGames(PlayedGamesViewModel.getPage(viewModel), LoginUtils.getUid(), LoginUtils.getSessionId())
    val state = try {
        with(deferred.await()) {
            if (!isSuccessful) Resource.Error(statusMsg)
            else if (data == null) Resource.Nil()
            else Resource.Success(data!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    val result = when (state) {
        is Resource.Success -> {
            // The page moves forward on any successful response before the games list is checked;
            // page 4 with no games becomes page 5 and still yields Empty.
            PlayedGamesViewModel.setPage(viewModel, PlayedGamesViewModel.getPage(viewModel) + 1)
            val list = state.data.games
            if (list.isNullOrEmpty()) LoadResult.Empty(loadType)
            else LoadResult.Success(loadType, list)
        }
        is Resource.Nil -> LoadResult.Empty(loadType)
        else -> LoadResult.Error(loadType)
    }
    PlayedGamesViewModel.getMutableResult(viewModel).value = result
}
