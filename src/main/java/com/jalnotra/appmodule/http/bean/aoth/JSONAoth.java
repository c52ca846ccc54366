/*
 * Answer to the binding-state query: the base result plus AothData, which stays null when the
 * answer has no data.
 */
package com.jalnotra.appmodule.http.bean.aoth;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONAoth extends JSONBase {
	private AothData data;

	public AothData getData() {
		return data;
	}
}
