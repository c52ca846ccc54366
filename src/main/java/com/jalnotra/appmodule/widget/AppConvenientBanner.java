package com.jalnotra.appmodule.widget;

public class AppConvenientBanner {
}
