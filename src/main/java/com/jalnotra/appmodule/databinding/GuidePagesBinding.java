/*
 * Stores a GuideFragment.GuidePageModel for a page root through setModel; it resolves no views and
 * has no getter to read the model back.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.fragment.guide.GuideFragment;

public class GuidePagesBinding extends PlainBinding {
    private GuideFragment.GuidePageModel model;

    public GuidePagesBinding(View root) {
        super(root);
    }

    public void setModel(GuideFragment.GuidePageModel model) {
        this.model = model;
    }
}
