package com.jalnotra.appmodule.ui.dialog;

public class AppCenterDialog {
}
