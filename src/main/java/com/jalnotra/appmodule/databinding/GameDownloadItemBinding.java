/*
 * Keeps one GameDownloadItemModel for a row root through setItem and getItem. It resolves no child
 * views, and getItem returns null until setItem runs.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.GameDownloadItemModel;

public class GameDownloadItemBinding extends PlainBinding {
    private GameDownloadItemModel item;

    public GameDownloadItemBinding(View root) {
        super(root);
    }

    public void setItem(GameDownloadItemModel item) {
        this.item = item;
    }

    public GameDownloadItemModel getItem() {
        return item;
    }
}
