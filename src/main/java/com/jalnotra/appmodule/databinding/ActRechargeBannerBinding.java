/*
 * Holds a layout's root view only, passing it straight to PlainBinding.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class ActRechargeBannerBinding extends PlainBinding {
    public ActRechargeBannerBinding(View root) {
        super(root);
    }
}
