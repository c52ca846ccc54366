/*
 * Wraps a root view for PlainBinding without looking up any child views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class ChangeAvatarBinding extends PlainBinding {
    public ChangeAvatarBinding(View root) {
        super(root);
    }
}
