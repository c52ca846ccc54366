/*
 * Asks the API for the channel's games, turns the response into a Resource and publishes only the
 * games whose server versionCode is higher than the installed one. A failed status becomes an
 * Error carrying the server message, and any exception becomes an Error with a fixed user-facing
 * message. A successful response without data becomes Nil and is not published, so observers keep
 * their previous value.
 */
package com.jalnotra.assistant.ui.download

import app.common.AppContext
import app.common.resource.Resource
import app.common.util.ChannelInfo
import app.common.util.PackageUtilsKt.getAppVersionCode
import com.jalnotra.assistant.data.api.ApiServiceHolder

suspend fun startUpdates(viewModel: UpdatableViewModel) {
    val service = ApiServiceHolder.apiService
    val channel = ChannelInfo.channel(AppContext.get())

    val deferred = service.freshPlayingLocalGames(channel)

    // Only the await is inside the try; the filtering below runs outside it.
    val result = try {
        val wrap = deferred.await()
        if (!wrap.isSuccessful) {
            Resource.Error(wrap.statusMsg)
        } else {
            if (wrap.data == null) {
                Resource.Nil()
            } else {
                Resource.Success(wrap.data!!)
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }

    if (result is Resource.Success) {
        // Only games whose server version is newer than the installed one.
        val games = result.data
                .games
                .filter {
                    // Server versionCode 12 against installed 10 keeps the game; 10 against 10
                    // drops it.
                    it.versionCode > getAppVersionCode(AppContext.get(), it.packageName)
                }
        UpdatableViewModel.getGamesData(viewModel)
                .value = Resource.Success(games)
    } else if (result is Resource.Error) {
        UpdatableViewModel.getGamesData(viewModel)
                .value = Resource.Error<Any>(result.errorMsg)
    }
}
