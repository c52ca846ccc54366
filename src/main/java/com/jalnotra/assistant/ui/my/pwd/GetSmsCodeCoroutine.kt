/*
 * Requests an SMS code of the NORMAL type for a mobile number and posts the result to
 * resetCodeResult.
 */
package com.jalnotra.assistant.ui.my.pwd

import d.d.a.paging.sms.ApiRepository
import d.d.a.paging.sms.SmsType
import kotlinx.coroutines.launch

fun OfMobileViewModel.getSMSCode(mobile: String) {
    launch {
        val nr = ApiRepository.fetchResponse(mobile, SmsType.NORMAL)
        resetCodeResult.value = nr
    }
}
