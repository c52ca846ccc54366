/*
 * Requests a payment order from the server and posts it as a Resource to the view model's order
 * result LiveData, showing loading while the request runs.
 */
package com.jalnotra.assistant.ui.recharge

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.launch

fun RechargeViewModel.order(amount: Int, payType: Int) {
    launch {
        fetchOrder(amount, payType)
    }
}

/**
 * payType 11为支付宝 53为微信
 */
suspend fun RechargeViewModel.fetchOrder(amount: Int, payType: Int) {
    showLoading()
    // A rejected order becomes a generic error and an exception becomes a network error; the catch
    // absorbs failures, so hideLoading still runs.
    val result = try {
        val response = apiService.order(
                amount, payType,
                "小新助手平台币($amount)", "\u5c0f\u65b0\u52a9\u624b\u5e73\u53f0\u5e01\u5e01\u5145\u503c", "0", LoginUtils.getUid(), LoginUtils.getSessionId(), true).await()
        if (response.isSuccessful)
            Resource.Success(response.order)
        else
            Resource.Error("下单失败")
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    hideLoading()
    RechargeViewModel.getOrderResult(this).value = result
}
