package com.jalnotra.appmodule.util;

public class StatusBarController {
}
