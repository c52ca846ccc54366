package com.jalnotra.appmodule.http.bean.giftlist;

public class MyGiftItem {
}
