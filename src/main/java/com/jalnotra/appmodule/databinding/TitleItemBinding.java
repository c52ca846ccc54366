/*
 * Binds a title item without looking up views; it only keeps the GameNameState that setModel
 * stores and getModel hands back unchanged.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.fragment.home.HomeAssistantGameFragment;

public class TitleItemBinding extends PlainBinding {
    private HomeAssistantGameFragment.GameNameState model;

    public TitleItemBinding(View root) {
        super(root);
    }

    public void setModel(HomeAssistantGameFragment.GameNameState model) {
        this.model = model;
    }

    public HomeAssistantGameFragment.GameNameState getModel() {
        return model;
    }
}
