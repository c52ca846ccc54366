/*
 * Attaches a HomeUserFragment.SortItem2 to a row root. getItem returns whatever setItem last
 * stored, or null before the first call.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.fragment.home.HomeUserFragment;

public class AdapterUserSortItemBinding extends PlainBinding {
    private HomeUserFragment.SortItem2 item;

    public AdapterUserSortItemBinding(View root) {
        super(root);
    }

    public void setItem(HomeUserFragment.SortItem2 item) {
        this.item = item;
    }

    public HomeUserFragment.SortItem2 getItem() {
        return item;
    }
}
