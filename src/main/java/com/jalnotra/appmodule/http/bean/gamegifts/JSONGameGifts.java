/*
 * Carries a server answer whose data is a list of GiftsData, the same item type JSONGiftInfo holds
 * singly.
 */
package com.jalnotra.appmodule.http.bean.gamegifts;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONGameGifts extends JSONBase {
	private List<GiftsData> data;

	public List<GiftsData> getData() {
		return data;
	}
}
