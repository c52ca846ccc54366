/*
 * The three endings of one payment; PayManager only ever calls onFailure, with a reason text.
 */
package com.jalnotra.pay;

/** How a payment ended. */
public interface PayCallback {
    void onSuccess();

    void onCancel();

    void onFailure(String reason);
}
