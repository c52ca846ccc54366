package com.jalnotra.appmodule.db;

public class SavedAccount {
}
