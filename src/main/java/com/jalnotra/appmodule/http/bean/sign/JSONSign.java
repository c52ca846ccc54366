/*
 * Carries a single SignData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.sign;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONSign extends JSONBase {
	private SignData data;

	public SignData getData() {
		return data;
	}
}
