/*
 * Resolves the NewsConvenientBanner under a row root once and exposes it as the final banner
 * field, which is null if the id is absent.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.NewsConvenientBanner;

public class AdapterNormalBannerItemBinding extends PlainBinding {
    public final NewsConvenientBanner banner;

    public AdapterNormalBannerItemBinding(View root) {
        super(root);
        banner = root.findViewById(R.id.banner);
    }
}
