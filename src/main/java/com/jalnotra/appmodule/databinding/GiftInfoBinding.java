/*
 * Resolves a StatusLayout under the root and stores a GiftInfoActivity.GiftInfoModel set through
 * setModel, with no getter for it.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GiftInfoActivity;
import com.jalnotra.appmodule.widget.StatusLayout;

public class GiftInfoBinding extends PlainBinding {
    public final StatusLayout statusLayout;
    private GiftInfoActivity.GiftInfoModel model;

    public GiftInfoBinding(View root) {
        super(root);
        statusLayout = root.findViewById(R.id.status_layout);
    }

    /**
     * Setting the model does not change statusLayout; within this class the two are independent.
     */
    public void setModel(GiftInfoActivity.GiftInfoModel model) {
        this.model = model;
    }
}
