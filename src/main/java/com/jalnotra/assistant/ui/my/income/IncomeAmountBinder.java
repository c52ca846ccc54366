/*
 * Writes the amount string into the TextView exactly as given, with no formatting; only the view
 * is checked for null, not the amount.
 */
package com.jalnotra.assistant.ui.my.income;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binding adapter for the amount of an income record; the amount is shown as the server sends it.
 */
public final class IncomeAmountBinder {
    public static final void setAmount(TextView view, String amount) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        view.setText(amount);
    }
}
