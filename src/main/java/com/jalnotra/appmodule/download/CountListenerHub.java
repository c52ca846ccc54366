package com.jalnotra.appmodule.download;

public class CountListenerHub {
}
