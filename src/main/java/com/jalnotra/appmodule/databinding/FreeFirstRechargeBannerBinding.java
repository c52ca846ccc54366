/*
 * Only forwards its root to PlainBinding and looks up no children.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class FreeFirstRechargeBannerBinding extends PlainBinding {
    public FreeFirstRechargeBannerBinding(View root) {
        super(root);
    }
}
