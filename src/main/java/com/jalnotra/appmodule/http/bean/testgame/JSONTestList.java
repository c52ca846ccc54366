/*
 * Carries a single TestData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.testgame;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONTestList extends JSONBase {
	private TestData data;

	public TestData getData() {
		return data;
	}
}
