package com.jalnotra.appmodule.http.bean.sort;

public class SortItem {
}
