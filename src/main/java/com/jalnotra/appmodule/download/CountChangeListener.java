package com.jalnotra.appmodule.download;

public interface CountChangeListener {
}
