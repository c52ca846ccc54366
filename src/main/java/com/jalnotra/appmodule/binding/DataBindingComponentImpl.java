package com.jalnotra.appmodule.binding;

public class DataBindingComponentImpl {
}
