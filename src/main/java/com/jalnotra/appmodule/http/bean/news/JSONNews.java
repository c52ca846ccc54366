/*
 * Carries two lists of NewsData from one answer: data and pdata. Either is null when the answer
 * leaves it out.
 */
package com.jalnotra.appmodule.http.bean.news;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONNews extends JSONBase {
	private List<NewsData> data;
	private List<NewsData> pdata;

	public List<NewsData> getData() {
		return data;
	}

	/** The banner news, sent with the first page. */
	public List<NewsData> getPdata() {
		return pdata;
	}
}
