/*
 * Carries a single UpdateData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.update;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONUpdate extends JSONBase {
	private UpdateData data;

	public UpdateData getData() {
		return data;
	}
}
