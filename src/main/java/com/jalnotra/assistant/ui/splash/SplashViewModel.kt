/*
 * SplashActivity reads any Success here as a SplashAd and treats every other Resource as no ad.
 */
package com.jalnotra.assistant.ui.splash

import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.Resource
import com.jalnotra.assistant.bean.SplashAd

/**
 * Holds the splash ad cached by the home screen; loadSplashAd() fills [resultLiveData].
 */
class SplashViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Resource<SplashAd>>()
}
