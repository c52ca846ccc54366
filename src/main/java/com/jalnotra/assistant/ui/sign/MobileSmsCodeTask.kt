/*
 * Requests a phone-login SMS code through ApiRepository while loading is shown. Success stores
 * PagingDefaults.instance in the result field, Error stores its message, and any other Resource
 * changes nothing.
 */
package com.jalnotra.assistant.ui.sign

import app.common.resource.PagingDefaults
import app.common.resource.Resource
import d.d.a.paging.sms.ApiRepository
import d.d.a.paging.sms.SmsType

internal suspend fun sendMobileSmsCode(viewModel: SmsLoginViewModel, phone: String) {
    viewModel.showLoading()
    val result = ApiRepository.fetchResponse(phone, SmsType.PHONE_LOGIN)
    when (result) {
        is Resource.Success -> SmsLoginViewModel.resultOf(viewModel).value =
            PagingDefaults.instance
        is Resource.Error -> SmsLoginViewModel.messageOf(viewModel).value = result.errorMsg
        else -> Unit
    }
    viewModel.hideLoading()
}
