/*
 * Wraps a list-item root and carries a GameItemViewModel through setModel and getModel; it looks
 * up no child views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.model.GameItemViewModel;

public class AdapterBookGameListItemBinding extends PlainBinding {
    private GameItemViewModel model;

    public AdapterBookGameListItemBinding(View root) {
        super(root);
    }

    /**
     * Only stores the reference; this method does not update any view.
     */
    public void setModel(GameItemViewModel model) {
        this.model = model;
    }

    public GameItemViewModel getModel() {
        return model;
    }
}
