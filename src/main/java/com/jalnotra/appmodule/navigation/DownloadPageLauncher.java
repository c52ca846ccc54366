package com.jalnotra.appmodule.navigation;

public class DownloadPageLauncher {
}
