package com.jalnotra.assistant.ui.recharge

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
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
    // Loading is hidden on both success and failure because the try expression catches every
    // exception before this point.
    showLoading()
    val result = try {
        val response = apiService.order(
                amount = amount, payType = payType,
                subject = "小新助手平台币($amount)").await()
        if (response.isSuccessful)
            Resource.Success(response.order)
        else
            Resource.Error("下单失败")
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    hideLoading()
    // The result is published only after loading is hidden, so observers never see a result while
    // loading shows.
    RechargeViewModel.getOrderResult(this).value = result
}
