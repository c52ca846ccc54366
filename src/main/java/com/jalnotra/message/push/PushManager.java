package com.jalnotra.message.push;

public class PushManager {
}
