/*
 * Carries a server answer whose data is a list of DownData.
 */
package com.jalnotra.appmodule.http.bean.recommend;

import com.jalnotra.appmodule.http.bean.JSONBase;

import java.util.List;

public class JSONGameRecommendsList extends JSONBase {
	private List<DownData> data;

	public List<DownData> getData() {
		return data;
	}
}
