package com.jalnotra.appmodule.util;

public class PhoneUtils {
}
