package com.jalnotra.assistant.data.api

import app.common.prefs.UserPrefs
import app.common.util.ToastKt.showToast
import app.install.LoginNotifier
import com.jalnotra.assistant.app.ActivityLifecycleObserver
import com.jalnotra.assistant.ui.sign.LoginActivity
import app.common.log.Logger
import com.jalnotra.assistant.bean.Order
import android.os.Handler
import android.os.Looper
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The server's result code for a session that is no longer valid.
 */
const val RESULT_LOGIN_INVALID = 1037

/**
 * Put before the Deferred adapter: every call goes through [LoginCheckCall], so a "login invalid"
 * answer signs the user out and opens the login screen. The answer itself still reaches the caller
 * like any other failed result, with its error text.
 */
class BodyCallAdapter private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Any?>
        return object : CallAdapter<Any?, Any?> {
            override fun responseType(): Type = next.responseType()
            override fun adapt(call: Call<Any?>): Any? = next.adapt(LoginCheckCall(call))
        }
    }

    companion object {
        fun create() = BodyCallAdapter()
    }
}

private fun checkLogin(response: Response<Any?>) {
    // The order call answers a bare Order, whose code carries the same value.
    val code = when (val body = response.body()) {
        is ApiResponse<*> -> body.statusCode
        is Order -> body.code
        else -> null
    }
    if (code == RESULT_LOGIN_INVALID) {
        // Answers arrive on OkHttp's threads; the sign-out shows a toast and starts an activity.
        Handler(Looper.getMainLooper()).post { handleLoginInvalid() }
    }
}

private class LoginCheckCall(private val delegate: Call<Any?>) : Call<Any?> {

    override fun enqueue(callback: Callback<Any?>) = delegate.enqueue(object : Callback<Any?> {
        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            checkLogin(response)
            callback.onResponse(call, response)
        }

        override fun onFailure(call: Call<Any?>, t: Throwable) = callback.onFailure(call, t)
    })

    override fun execute(): Response<Any?> = delegate.execute().also { checkLogin(it) }

    override fun clone(): Call<Any?> = LoginCheckCall(delegate.clone())

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()
}

/**
 * 处理登录失效问题
 */
private fun handleLoginInvalid() {
    Logger.log("CoroutineCallAdapter", "handleLoginInvalid: 当前线程===" + Thread.currentThread().name)

    // 清空本地存放的用户信息
    UserPrefs.INSTANCE.clearUser()
    // 发送通知
    LoginNotifier.INSTANCE.notifyLogout()

    // User data is cleared and logout announced even when no activity is on top; only the toast
    // and login screen are skipped.
    val activity = ActivityLifecycleObserver.instance.topActivity ?: return
    showToast(activity, "登录失效，请重新登录。")
    // 退回到登录界面
    LoginActivity.start(activity)
}
