package com.jalnotra.message.push;

public class PushStatisticsTracker {
}
