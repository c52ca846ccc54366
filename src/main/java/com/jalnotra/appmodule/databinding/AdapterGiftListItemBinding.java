/*
 * Pairs a gift row root with a GiftItemModel held in a private field, reachable only through
 * setModel and getModel; it resolves no views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.GiftItemModel;

public class AdapterGiftListItemBinding extends PlainBinding {
    private GiftItemModel model;

    public AdapterGiftListItemBinding(View root) {
        super(root);
    }

    public void setModel(GiftItemModel model) {
        this.model = model;
    }

    public GiftItemModel getModel() {
        return model;
    }
}
