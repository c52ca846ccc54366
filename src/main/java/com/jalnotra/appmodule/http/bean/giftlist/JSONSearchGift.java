/*
 * Carries a single SearchGiftData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONSearchGift extends JSONBase {
	private SearchGiftData data;

	public SearchGiftData getData() {
		return data;
	}
}
