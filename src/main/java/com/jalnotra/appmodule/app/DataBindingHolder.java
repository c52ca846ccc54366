package com.jalnotra.appmodule.app;

public class DataBindingHolder {
}
