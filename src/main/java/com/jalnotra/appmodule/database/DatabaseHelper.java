package com.jalnotra.appmodule.database;

public class DatabaseHelper {
}
