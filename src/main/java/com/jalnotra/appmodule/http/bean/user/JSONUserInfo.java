/*
 * Carries a single UserInfo object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.user;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONUserInfo extends JSONBase {
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}
}
