package com.jalnotra.appmodule.http.bean.testgame;

/**
 * An item of the server's answer, filled by Gson.
 */
public class TestMoney {
	private String value;

	public String getValue() {
		return value;
	}
}
