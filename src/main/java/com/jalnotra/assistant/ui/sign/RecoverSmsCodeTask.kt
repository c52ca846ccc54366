/*
 * Requests an SMS code of type NORMAL for password recovery while loading is shown. Success puts
 * PagingDefaults.instance in the result field, Error puts its message in the message field, and
 * any other Resource is ignored.
 */
package com.jalnotra.assistant.ui.sign

import app.common.resource.PagingDefaults
import app.common.resource.Resource
import d.d.a.paging.sms.ApiRepository
import d.d.a.paging.sms.SmsType

internal suspend fun recoverSmsCode(viewModel: RecoverPwdViewModel, phone: String) {
    viewModel.showLoading()
    val result = ApiRepository.fetchResponse(phone, SmsType.NORMAL)
    when (result) {
        is Resource.Success -> RecoverPwdViewModel.resultOf(viewModel).value =
            PagingDefaults.instance
        is Resource.Error -> RecoverPwdViewModel.messageOf(viewModel).value = result.errorMsg
        else -> Unit
    }
    viewModel.hideLoading()
}
