/*
 * Starts the nickname change in a coroutine and exposes its outcome read-only through result,
 * which is backed by nicknameResult.
 */
package com.jalnotra.assistant.ui.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.Resource
import kotlinx.coroutines.launch

class AlterNicknameViewModel : BaseViewModel() {

    val nicknameResult = MutableLiveData<Resource<Any>>()
    val result: LiveData<Resource<Any>>
        get() = nicknameResult

    /**
     * Returns the launched Job; each call starts a new request.
     */
    fun alterNickname(nickname: String) = launch {
        AlterNicknameCoroutine(this@AlterNicknameViewModel, nickname)()
    }
}
