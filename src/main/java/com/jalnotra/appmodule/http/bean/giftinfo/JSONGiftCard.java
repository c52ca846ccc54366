/*
 * Carries a single GiftCard as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.giftinfo;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONGiftCard extends JSONBase {
	private GiftCard data;

	public GiftCard getData() {
		return data;
	}
}
