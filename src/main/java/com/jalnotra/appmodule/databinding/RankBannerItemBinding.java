/*
 * Wraps a rank banner item's root without looking up any view.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class RankBannerItemBinding extends PlainBinding {
    public RankBannerItemBinding(View root) {
        super(root);
    }
}
