/*
 * Carries a server answer whose data is a list of GameNewsData.
 */
package com.jalnotra.appmodule.http.bean.gameinfonews;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONGameNews extends JSONBase {
	private List<GameNewsData> data;

	public List<GameNewsData> getData() {
		return data;
	}
}
