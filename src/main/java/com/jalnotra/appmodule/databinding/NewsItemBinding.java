/*
 * Binds one news entry: no views are looked up, and it keeps two independent NewsItemModel slots,
 * model and item.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.NewsItemModel;

public class NewsItemBinding extends PlainBinding {
    private NewsItemModel model;
    /**
     * Separate from model; setting one leaves the other unchanged.
     */
    private NewsItemModel item;

    public NewsItemBinding(View root) {
        super(root);
    }

    public void setModel(NewsItemModel model) {
        this.model = model;
    }

    public NewsItemModel getModel() {
        return model;
    }

    public void setItem(NewsItemModel item) {
        this.item = item;
    }

    public NewsItemModel getItem() {
        return item;
    }
}
