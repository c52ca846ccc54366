package com.jalnotra.assistant.bean.wrap

import com.jalnotra.assistant.bean.Banner
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.bean.SplashAd
import com.google.gson.annotations.SerializedName

/**
 * One page of the home feed: the carousel, the games and the splash advert.
 */
data class HomeResp(
        var banners: List<Banner>,
        @SerializedName("downdata") var games: List<Game>,
        @SerializedName("ad") var splashAd: SplashAd
)
