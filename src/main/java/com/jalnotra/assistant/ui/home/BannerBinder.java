/*
 * Binds a banner list to a BannerView only once. If the view has a pager and that pager has no
 * adapter yet, it builds a BannerAdapter whose item clicks go to a BannerGameClickListener and
 * sets it on the view.
 */
package com.jalnotra.assistant.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.jalnotra.assistant.bean.Banner;
import com.velsavan.widget.BannerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BannerBinder {
    public static final void bindBanners(BannerView view, List<? extends Banner> banners) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(banners, "banners");
        ViewPager viewPager = view.getViewPager();
        if (viewPager != null) {
            // Later calls on a view that is already bound are ignored, so a new banner list does
            // not replace the first one.
            if (viewPager.getAdapter() == null) {
                BannerAdapter adapter = new BannerAdapter(banners);
                adapter.setListener(new BannerGameClickListener((List<Banner>) banners, view));
                view.setAdapter(adapter);
            }
        }
    }
}
