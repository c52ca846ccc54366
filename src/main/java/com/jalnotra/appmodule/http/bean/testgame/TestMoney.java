/*
 * Holds one float value. A missing value reads as 0.0f, the primitive default.
 */
package com.jalnotra.appmodule.http.bean.testgame;

/**
 * An item of the server's answer, filled by Gson.
 */
public class TestMoney {
	private float value;

	public float getValue() {
		return value;
	}
}
