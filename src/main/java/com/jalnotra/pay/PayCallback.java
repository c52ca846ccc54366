package com.jalnotra.pay;

public interface PayCallback {
}
