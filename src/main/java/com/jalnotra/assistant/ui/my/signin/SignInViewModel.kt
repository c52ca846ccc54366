/*
 * Each action launches a coroutine and passes the view model itself to loadSignInfoCoroutine or
 * signInCoroutine, so the two LiveData below are what those functions can fill. The loading
 * LiveData that SignInActivity observes comes from LoadingViewModel.
 */
package com.jalnotra.assistant.ui.my.signin

import androidx.lifecycle.MutableLiveData
import app.common.base.LoadingViewModel
import app.common.resource.Resource
import com.jalnotra.assistant.bean.SignInInfo
import com.jalnotra.assistant.bean.SignInResult
import kotlinx.coroutines.launch

class SignInViewModel : LoadingViewModel() {

    /** Today's state and the run of consecutive days. */
    val signInInfoLiveData = MutableLiveData<Resource<SignInInfo?>>()

    /** Outcome of signing in today. */
    val signInResultLiveData = MutableLiveData<Resource<SignInResult?>>()

    fun loadSignInfo() = launch {
        loadSignInfoCoroutine(this@SignInViewModel)
    }

    fun signIn() = launch {
        signInCoroutine(this@SignInViewModel)
    }
}
