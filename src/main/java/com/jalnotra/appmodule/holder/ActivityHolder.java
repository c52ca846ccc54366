package com.jalnotra.appmodule.holder;

public class ActivityHolder {
}
