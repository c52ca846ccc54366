/*
 * Keeps one MyGiftsActivity.GiftItemModel for a row root through setItem and getItem, under the
 * name item rather than model. It looks up none of the row's child views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.activity.MyGiftsActivity;

public class AdapterMyGiftItemBinding extends PlainBinding {
    private MyGiftsActivity.GiftItemModel item;

    public AdapterMyGiftItemBinding(View root) {
        super(root);
    }

    public void setItem(MyGiftsActivity.GiftItemModel item) {
        this.item = item;
    }

    public MyGiftsActivity.GiftItemModel getItem() {
        return item;
    }
}
