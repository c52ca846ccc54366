/*
 * Binds one wallet row by looking up its WalletStatusView once under root; null if status_view is
 * absent.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.widget.WalletStatusView;

public class WalletItemBinding extends PlainBinding {
    public final WalletStatusView statusView;

    public WalletItemBinding(View root) {
        super(root);
        statusView = root.findViewById(R.id.status_view);
    }
}
