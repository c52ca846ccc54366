package com.jalnotra.appmodule.storage;

public class SettingsStore {
}
