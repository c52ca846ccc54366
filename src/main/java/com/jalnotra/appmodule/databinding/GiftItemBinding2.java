package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.GiftItemModel;

public class GiftItemBinding2 extends PlainBinding {
    private GiftItemModel item;

    public GiftItemBinding2(View root) {
        super(root);
    }

    public void setItem(GiftItemModel item) {
        this.item = item;
    }

    public GiftItemModel getItem() {
        return item;
    }
}
