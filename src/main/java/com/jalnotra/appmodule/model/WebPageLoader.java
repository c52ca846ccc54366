package com.jalnotra.appmodule.model;

public class WebPageLoader {
}
