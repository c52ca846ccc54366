package com.jalnotra.appmodule.http.bean.sign;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.recommend.DownData;

public class JSONOpenGame extends JSONBase {
	private DownData data;

	public DownData getData() {
		return data;
	}
}
