package com.jalnotra.appmodule.contants;

public class GameDesc {
}
