/*
 * Fetches the current user's recharge cards and posts the outcome to the view model's cards
 * LiveData; start runs the fetch as a launched coroutine.
 */
package com.jalnotra.assistant.ui.my.wallet

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.launch

fun MyWalletAct.WalletViewModel.start() {
    launch {
        loadWalletCards()
    }
}

suspend fun MyWalletAct.WalletViewModel.loadWalletCards() {
    // A failed response gives Error with the server message, a null payload gives Nil, and any
    // exception gives a fixed network error.
    MyWalletAct.WalletViewModel.getCardsLiveData(this).value = try {
        val response = apiService.myRechargeCards(LoginUtils.getUid(), LoginUtils.getSessionId()).await()
        when {
            !response.isSuccessful -> Resource.Error(response.statusMsg)
            response.data == null -> Resource.Nil()
            else -> Resource.Success(response.data!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
}
