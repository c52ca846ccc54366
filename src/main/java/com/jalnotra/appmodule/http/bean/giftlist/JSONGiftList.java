/*
 * Carries a single GiftData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONGiftList extends JSONBase {
	private GiftData data;

	public GiftData getData() {
		return data;
	}
}
