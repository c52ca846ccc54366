package com.jalnotra.appmodule.http.bean.recommend;

public class Ad {
}
