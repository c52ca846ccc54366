/*
 * Opens the game detail page for a tapped banner, looked up by position in the banner list,
 * without starting its download.
 */
package com.jalnotra.assistant.ui.home

import android.app.Activity
import android.view.View
import app.common.log.Logger
import com.jalnotra.assistant.bean.Banner
import com.jalnotra.assistant.ui.game.detail.GameDetailAct
import com.velsavan.widget.BannerView
import com.velsavan.widget.listener.OnItemClickListener

internal class BannerGameClickListener(private val banners: List<Banner>, private val bannerView: BannerView) :
    OnItemClickListener {
    override fun onItemClick(view: View?, pos: Int) {
        // pos indexes the list given at construction; it must stay in step with the banners shown.
        val banner = banners[pos]
        Logger.log("BannerBindingAdapters", "bindBanners: 轮播图被点击-> pos = $pos")
        (bannerView.context as Activity).let {
            GameDetailAct.launcher.start(it, banner.appId, false)
        }
    }

}
