/*
 * Requests a bind-mobile SMS code for the number through ApiRepository and posts the returned
 * result, unchanged, to the view model's smsResult.
 */
package com.jalnotra.assistant.ui.my

import d.d.a.paging.sms.ApiRepository
import d.d.a.paging.sms.SmsType

class SmsCodeCoroutine(
    private val viewModel: BindMobileViewModel,
    private val mobile: String
) {
    suspend operator fun invoke() {
        val result = ApiRepository.fetchResponse(mobile, SmsType.BIND_MOBILE)
        viewModel.smsResult.value = result
    }
}
