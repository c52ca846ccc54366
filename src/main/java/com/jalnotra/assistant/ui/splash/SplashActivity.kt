/*
 * A Success from SplashViewModel shows the ad image and posts openHome after AD_MILLIS, while any
 * other Resource runs openHome at once. Tapping the ad removes the pending openHome before it
 * leaves, so home does not also open over the web page.
 */
package com.jalnotra.assistant.ui.splash

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.resource.Resource
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.SplashAd
import com.jalnotra.assistant.glide.AssistantGlide
import com.jalnotra.assistant.ui.base.BaseActivity
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.ui.web.WebActivity

/**
 * The launcher. Shows the splash ad that the home screen cached last time, if any; a tap on it
 * opens its link in WebActivity, which returns to home. Without an ad, home opens after the wait
 * in loadSplashAd().
 */
class SplashActivity : BaseActivity() {

    private val openHome = Runnable {
        // The check stops openHome from starting home again once the activity is already
        // finishing.
        if (!isFinishing) {
            HomeActivity.start(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        viewModel.resultLiveData.observe(this, Observer { result ->
            if (result is Resource.Success<*>) showAd(result.data as SplashAd) else openHome.run()
        })
        viewModel.loadSplashAd()
    }

    private fun showAd(ad: SplashAd) {
        val image = findViewById<ImageView>(R.id.splash_ad)
        AssistantGlide.with(this).load(ad.pic).into(image)
        image.setOnClickListener {
            image.removeCallbacks(openHome)
            WebActivity.start(this, ad.link ?: "", true)
            finish()
        }
        // The delay is posted on the image, so it runs on the main thread 3000 ms after showAd,
        // whether or not the image has finished loading.
        image.postDelayed(openHome, AD_MILLIS)
    }

    companion object {
        private const val AD_MILLIS = 3000L
    }
}
