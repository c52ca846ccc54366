/*
 * Binds a third-party platform account to the signed-in user, and turns any exception thrown while
 * awaiting the API into an Error with a fixed network-failure message.
 */
package com.jalnotra.assistant.ui.my.profile

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

fun ProfileViewModel.bindThirdPlatform(
    platformUid: String,
    platformToken: String,
    platformExtra: String,
    platform: SHARE_MEDIA
) {
    launch {
        val deferred = ApiServiceHolder.apiService.bindThirdPlatform(
            platformUid, platformToken, platformExtra, LoginUtils.getUid(), LoginUtils.getSessionId(), true
        )
        val nr = try {
            deferred.await().toResource()
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        when (nr) {
            is Resource.Success -> {
            }
            is Resource.Nil -> {
                // A Nil result, not Success, is the branch that records the platform as bound.
                updateBoundState(platform)
            }
            is Resource.Error -> {
                toastEvent.value = nr.errorMsg
            }
        }
        // This runs after every branch, so loading is dismissed on failure too.
        hideLoading()
    }
}
