package com.jalnotra.appmodule.http.bean.giftinfo;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.giftlist.GiftItem;

public class JSONGiftInfo extends JSONBase {
	private GiftItem data;

	public GiftItem getData() {
		return data;
	}
}
