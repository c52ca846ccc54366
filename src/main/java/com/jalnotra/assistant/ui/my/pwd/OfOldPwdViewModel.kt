/*
 * alterPassword starts a coroutine with launch. That coroutine calls alterPasswordWithOldPwd with
 * this view model, which writes the outcome to mutableResult for observers of result.
 */
package com.jalnotra.assistant.ui.my.pwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.Resource
import kotlinx.coroutines.launch

/** Password change by the old password. */
class OfOldPwdViewModel : BaseViewModel() {

    val mutableResult = MutableLiveData<Resource<Any?>>()
    val result: LiveData<Resource<Any?>>
        get() = mutableResult

    fun alterPassword(oldPwd: String, newPwd: String) = launch {
        alterPasswordWithOldPwd(this@OfOldPwdViewModel, oldPwd, newPwd)
    }
}
