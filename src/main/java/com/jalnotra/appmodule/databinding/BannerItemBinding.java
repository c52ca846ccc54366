/*
 * Finds the single SimpleDraweeView image under a banner item root and exposes it as a final
 * field, which is null if the id is absent.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;

public class BannerItemBinding extends PlainBinding {
    public final SimpleDraweeView image;

    public BannerItemBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
    }
}
