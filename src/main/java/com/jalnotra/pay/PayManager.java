package com.jalnotra.pay;

public class PayManager {
}
