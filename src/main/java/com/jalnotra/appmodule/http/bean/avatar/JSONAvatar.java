/*
 * Answer to the avatar upload: the base result plus a UserAvatar in data.
 */
package com.jalnotra.appmodule.http.bean.avatar;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONAvatar extends JSONBase {
	private UserAvatar data;

	public UserAvatar getData() {
		return data;
	}
}
