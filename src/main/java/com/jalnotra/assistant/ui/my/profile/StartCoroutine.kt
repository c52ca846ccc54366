/*
 * Loads the user's third-party binding status when the profile screen starts. It publishes that
 * status, together with the cached current user, to the view model's live fields.
 */
package com.jalnotra.assistant.ui.my.profile

import app.common.prefs.UserPrefs
import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.launch

fun ProfileViewModel.start() {
    launch {
        val deferred = ApiServiceHolder.apiService.thirdPlatformBindStatus(LoginUtils.getUid(), LoginUtils.getSessionId())
        val nr = try {
            deferred.await().toResource()
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        when (nr) {
            is Resource.Success -> {
                // toggleEvent reports whether loading succeeded: true here and false on Error,
                // while a Nil result changes nothing.
                toggleEvent.value = true
                userProfileSet.value = nr.data
                userInfo.value = UserPrefs.INSTANCE.currentUser
            }
            is Resource.Error -> toggleEvent.value = false
            else -> {
            }
        }
    }
}
