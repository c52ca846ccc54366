package com.jalnotra.appmodule.navigation;

public class NewsNavigator {
}
