/*
 * Carries the balance text for the wallet list's first row and reports the item_wallet_header
 * layout id as its view type.
 */
package com.jalnotra.assistant.ui.my.wallet;

import com.jalnotra.assistant.R;
import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.internal.Intrinsics;

public final class WalletHeaderItem extends FeedbackItem {
    private final String amount;

    public final String getAmount() {
        return this.amount;
    }

    public WalletHeaderItem(String amount) {
        super();
        // The amount must be non-null; the text is stored unchanged.
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        this.amount = amount;
    }

    @Override
    public int getViewType() {
        return (int) R.layout.item_wallet_header;
    }
}
