/*
 * Loads the newest stored splash ad after a fixed 500 ms delay, with both the wait and the
 * database query on the IO dispatcher. It then publishes Resource.Nil when no ad is stored, or
 * Resource.Success with the ad.
 */
package com.jalnotra.assistant.ui.splash

import app.common.resource.Resource
import com.jalnotra.assistant.bean.SplashAd
import com.jalnotra.assistant.data.local.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun SplashViewModel.loadSplashAd() {
    launch {
        val splashAd: SplashAd? = withContext(Dispatchers.IO) {
            delay(500)
            val database = DatabaseHolder.getDatabase()
            database.splashAdDao().getLatest()
        }
        resultLiveData.value = if (splashAd == null) {
            Resource.Nil()
        } else {
            Resource.Success(splashAd)
        }
    }
}
