package com.jalnotra.appmodule.http.bean.news;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONNews extends JSONBase {
	private List<NewsData> data;

	public List<NewsData> getData() {
		return data;
	}
}
