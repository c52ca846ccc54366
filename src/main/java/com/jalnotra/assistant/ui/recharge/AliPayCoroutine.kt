/*
 * Runs the Alipay SDK's blocking payV2 call on the IO dispatcher so callers can suspend on it,
 * then logs the wrapped result.
 */
package com.jalnotra.assistant.ui.recharge

import android.app.Activity
import app.common.log.Logger
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun payWithAliPay(activity: Activity, orderInfo: String): RechargeViewModel.PayResult = withContext(Dispatchers.IO) {
    val result = RechargeViewModel.PayResult(PayTask(activity).payV2(orderInfo, true))
    Logger.log("AliPayHelper", "支付宝支付结果：$result")
    result
}
