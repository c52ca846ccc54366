package com.jalnotra.appmodule.http.bean.pay;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONPay extends JSONBase {
	private String data;

	public String getData() {
		return data;
	}
}
