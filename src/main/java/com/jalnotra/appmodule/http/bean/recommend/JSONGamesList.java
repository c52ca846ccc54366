/*
 * Carries a single RecommendData object as data, not a list.
 */
package com.jalnotra.appmodule.http.bean.recommend;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONGamesList extends JSONBase {
	private RecommendData data;

	public RecommendData getData() {
		return data;
	}
}
