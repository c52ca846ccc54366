/*
 * Carries a server answer whose data is a list of MyGiftItem.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONMyGift extends JSONBase {
	private List<MyGiftItem> data;

	public List<MyGiftItem> getData() {
		return data;
	}
}
