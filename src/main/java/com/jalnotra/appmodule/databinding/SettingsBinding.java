/*
 * Finds the settings screen's update item, a SettingView, once under root; null if the layout
 * lacks item_update.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.SettingView;

public class SettingsBinding extends PlainBinding {
    public final SettingView itemUpdate;

    public SettingsBinding(View root) {
        super(root);
        itemUpdate = root.findViewById(R.id.item_update);
    }
}
