package com.jalnotra.appmodule.stats;

public class ActivityStatisticsTracker {
}
