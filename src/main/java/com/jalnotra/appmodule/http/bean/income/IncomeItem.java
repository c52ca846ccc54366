package com.jalnotra.appmodule.http.bean.income;

public class IncomeItem {
}
