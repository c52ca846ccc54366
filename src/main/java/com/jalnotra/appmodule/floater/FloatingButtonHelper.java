package com.jalnotra.appmodule.floater;

public class FloatingButtonHelper {
}
