package com.jalnotra.appmodule.bridge;

public class JsBridgeHandler {
}
