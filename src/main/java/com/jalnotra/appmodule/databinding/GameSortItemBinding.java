/*
 * Holds a GameSortActivity.SortItemModel for a row root under the name sortItem. It is reached
 * only through setSortItem and getSortItem, and the binding resolves no views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.activity.GameSortActivity;

public class GameSortItemBinding extends PlainBinding {
    private GameSortActivity.SortItemModel sortItem;

    public GameSortItemBinding(View root) {
        super(root);
    }

    public void setSortItem(GameSortActivity.SortItemModel sortItem) {
        this.sortItem = sortItem;
    }

    public GameSortActivity.SortItemModel getSortItem() {
        return sortItem;
    }
}
