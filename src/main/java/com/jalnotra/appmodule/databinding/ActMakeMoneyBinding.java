/*
 * Finds no views and only passes the root to PlainBinding.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class ActMakeMoneyBinding extends PlainBinding {
    public ActMakeMoneyBinding(View root) {
        super(root);
    }
}
