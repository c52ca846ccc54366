package com.jalnotra.appmodule.http.bean.testgame;

public class TestMoney {
}
