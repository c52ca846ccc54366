package com.jalnotra.appmodule.ui.dialog;

public class LoadingDialog {
}
