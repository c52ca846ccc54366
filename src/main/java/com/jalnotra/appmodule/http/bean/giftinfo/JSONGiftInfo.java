/*
 * Carries a single GiftsData as data: the item type JSONGameGifts returns as a list.
 */
package com.jalnotra.appmodule.http.bean.giftinfo;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.gamegifts.GiftsData;

public class JSONGiftInfo extends JSONBase {
	private GiftsData data;

	public GiftsData getData() {
		return data;
	}
}
