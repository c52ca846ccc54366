package com.jalnotra.assistant.ui.home;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Banner;
import com.velsavan.adapter.FeedbackItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Feed item holding the banner list for the home carousel.
 */
public final class HomeBannerItem extends FeedbackItem {
    private final List<Banner> banners;

    public HomeBannerItem(List<? extends Banner> banners2) {
        Intrinsics.checkParameterIsNotNull(banners2, "banners");
        // The list is kept as given, not copied.
        this.banners = (List<Banner>) banners2;
    }

    public final List<Banner> getBanners() {
        return this.banners;
    }

    @Override
    public int getViewType() {
        return R.layout.item_home_banner;
    }
}
