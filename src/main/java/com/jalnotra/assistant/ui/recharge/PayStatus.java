/*
 * The three outcomes a payment can end in, as posted to the view model's pay-status LiveData.
 */
package com.jalnotra.assistant.ui.recharge;

public enum PayStatus {
    SUCCEED,
    CANCELED,
    FAILED
}
