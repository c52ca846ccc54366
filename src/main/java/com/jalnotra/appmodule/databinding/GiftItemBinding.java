/*
 * Carries two GiftItemModel references, itemModel and model, for one row root, each with its own
 * setter and getter.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.GiftItemModel;

public class GiftItemBinding extends PlainBinding {
    private GiftItemModel itemModel;
    private GiftItemModel model;

    public GiftItemBinding(View root) {
        super(root);
    }

    /**
     * Independent of setModel: setting itemModel leaves model as it was, and each getter returns
     * null until its own setter has run.
     */
    public void setItemModel(GiftItemModel itemModel) {
        this.itemModel = itemModel;
    }

    public GiftItemModel getItemModel() {
        return itemModel;
    }

    public void setModel(GiftItemModel model) {
        this.model = model;
    }

    public GiftItemModel getModel() {
        return model;
    }
}
