package com.jalnotra.rebate.app;

public class AppChannelHelper {
}
