/*
 * Carries a server answer whose data is a list of GameInfoItem.
 */
package com.jalnotra.appmodule.http.bean.gameinfodata;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONGameInfo extends JSONBase {
	private List<GameInfoItem> data;

	public List<GameInfoItem> getData() {
		return data;
	}
}
