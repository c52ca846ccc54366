/*
 * Loads one ranking list and publishes it. The category picks the API deferred, the response is
 * mapped to a Resource, and the game list is unwrapped and written to the view model's mutable
 * rankings value.
 */
package com.jalnotra.assistant.ui.game.rank

import app.common.resource.Resource
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.data.api.ApiServiceHolder

class LoadRankingGamesCoroutine(
    private val viewModel: RankingViewModel, private val category: Int
) {
    suspend fun invokeSuspend() {
        // Category 1 selects latest games and 2 top games; any other value, such as 0, falls back
        // to hot games.
        val gamesWrapDeferred = when (category) {
            1 -> ApiServiceHolder.apiService.latestGames
            2 -> ApiServiceHolder.apiService.topGames
            else -> ApiServiceHolder.apiService.hotGames
        }
        val result = try {
            val response = gamesWrapDeferred.await()
            val gamesWrap = response.data
            // A failed status wins even when data is present; a successful response with null data
            // becomes Nil, not Success.
            when {
                !response.isSuccessful -> Resource.Error(response.statusMsg)
                gamesWrap == null -> Resource.Nil()
                else -> Resource.Success(gamesWrap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }

        val games: Resource<List<Game>> = when (result) {
            is Resource.Success -> Resource.Success(result.data.games)
            is Resource.Error -> Resource.Error(result.errorMsg)
            else -> Resource.Nil()
        }
        RankingViewModel.getMutableRankings(viewModel).value = games
    }
}
