/*
 * Signs a user in, either with username and password or with a third-party profile, and publishes
 * the outcome as LiveData. Both entry points launch a coroutine, get a Deferred API response and
 * pass it to handleLogin. handleLogin awaits the response and sets one of two outputs: the user
 * info on success, or a one-shot error message otherwise.
 */
package com.jalnotra.assistant.ui.sign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.LoadingViewModel
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.data.api.ApiResponse
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.ui.SingleLiveEvent
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class LoginViewModel : LoadingViewModel() {

    private val loginError = SingleLiveEvent<String>()
    val getLoginError: LiveData<String>
        get() = loginError

    private val userInfo = MutableLiveData<UserInfo>()
    val getUserInfo: LiveData<UserInfo>
        get() = userInfo

    fun login(username: String, password: String) {
        launch {
            showLoading()
            val request = ApiServiceHolder.apiService.login(username, password, true)
            handleLogin(request)
            hideLoading()
        }
    }


    fun thirdpartyLogin(platform: SHARE_MEDIA, data: Map<String, String>) {
        // getValue throws if any of these four keys is missing, and this happens before any
        // coroutine starts.
        val openId: String = data.getValue("openid")
        val unionid: String = data.getValue("unionid")
        val headPortrait: String = data.getValue("iconurl")
        val name: String = data.getValue("name")
        // Only QQ gets its own type; every other platform is sent as wechat.
        val authType = if (platform == SHARE_MEDIA.QQ) "qqSet" else "wechat"
        launch {
            val result = ApiServiceHolder.apiService.thirdpartyLogin(openId, unionid, headPortrait, name, authType, true)
            handleLogin(result)
            hideLoading()
        }
    }

    private suspend fun handleLogin(response: Deferred<ApiResponse<UserInfo>>) {
        try {
            val api = response.await()
            if (api.isSuccessful) {
                userInfo.value = api.data
            } else {
                loginError.value = api.statusMsg
            }

        } catch (e: java.lang.Exception) {
            // Any exception from the request or from await ends here and is shown as a generic
            // network error.
            e.printStackTrace()
            loginError.value = "网络连接失败，请稍后重试"
        }
    }

}
