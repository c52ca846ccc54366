package com.jalnotra.appmodule.util;

public class TestPromptHelper {
}
