/*
 * Passes its root to PlainBinding and resolves no child views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class ConnectUsBinding extends PlainBinding {
    public ConnectUsBinding(View root) {
        super(root);
    }
}
