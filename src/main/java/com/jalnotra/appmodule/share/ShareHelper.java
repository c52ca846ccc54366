package com.jalnotra.appmodule.share;

public class ShareHelper {
}
