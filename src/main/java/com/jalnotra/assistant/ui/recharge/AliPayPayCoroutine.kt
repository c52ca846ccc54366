/*
 * Launches an Alipay payment for the view model, maps the SDK result status onto PayStatus and
 * posts it to the view model's pay status LiveData.
 */
package com.jalnotra.assistant.ui.recharge

import android.app.Activity
import kotlinx.coroutines.launch

fun RechargeViewModel.doAliPay(activity: Activity, orderInfo: String) {
    launch {
        startAliPay(activity, this@doAliPay, orderInfo)
    }
}

suspend fun startAliPay(activity: Activity, viewModel: RechargeViewModel, orderInfo: String) {
    val result = payWithAliPay(activity, orderInfo)
    // Only 9000 and 6001 get their own states; any other or null status counts as FAILED.
    val payStatus = when (result.resultStatus) {
        "9000" -> PayStatus.SUCCEED
        "6001" -> PayStatus.CANCELED
        else -> PayStatus.FAILED
    }
    RechargeViewModel.getPayStatus(viewModel).value = payStatus
}
