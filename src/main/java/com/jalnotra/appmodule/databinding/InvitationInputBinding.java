/*
 * Wraps an invitation input layout's root without looking up any view.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class InvitationInputBinding extends PlainBinding {
    public InvitationInputBinding(View root) {
        super(root);
    }
}
