/*
 * Holds the profile screen's user info as LiveData. refresh starts a coroutine in the view model's
 * own scope, runs FetchUserInfoCoroutine with this model, and returns its Job.
 */
package com.jalnotra.assistant.ui.my

import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import com.jalnotra.assistant.bean.UserInfo
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    /** The latest user info fetched from the server; a failed fetch leaves it unchanged. */
    val userInfo = MutableLiveData<UserInfo>()

    fun refresh() = launch {
        FetchUserInfoCoroutine(this@MineViewModel)()
    }
}
