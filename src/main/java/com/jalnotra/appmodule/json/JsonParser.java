package com.jalnotra.appmodule.json;

public class JsonParser {
}
