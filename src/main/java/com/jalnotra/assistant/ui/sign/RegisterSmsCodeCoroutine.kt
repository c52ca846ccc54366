/*
 * Asks ApiRepository for a registration SMS code and maps the Resource result: success posts a
 * marker to result, error posts its message text, with loading shown around the call.
 */
package com.jalnotra.assistant.ui.sign

import app.common.resource.PagingDefaults
import app.common.resource.Resource
import d.d.a.paging.sms.ApiRepository
import d.d.a.paging.sms.SmsType

/** 发送验证码 @param mobile 手机号 */
internal suspend fun RegisterViewModel.registerSmsCode(mobile: String) {
    showLoading()
    when (val data = ApiRepository.fetchResponse(mobile, SmsType.REGISTER)) {
        is Resource.Success -> RegisterViewModel.resultOf(this).value = PagingDefaults.instance
        is Resource.Error -> RegisterViewModel.messageOf(this).value = data.errorMsg
    }
    hideLoading()
}
