/*
 * Holds one news entry's fields and turns its title, timestamp and view count into display
 * strings.
 */
package com.jalnotra.appmodule.http.bean.news;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsData {
	private String title;
	private String thumb;
	private String url;
	private String inputtime;
	private String views;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		// Replaces 《 and 》 with < and >. A null title throws when this is called.
		return title.replaceAll("《","<").replaceAll("》",">");
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInputtime() {
		// A 10-digit timestamp is read as seconds and stored back with "000" appended to make
		// milliseconds. The new 13-digit length stops repeat calls from appending again. Null or
		// non-numeric text makes parsing throw.
		if (inputtime != null && inputtime.length() == 10){
			inputtime = inputtime + "000";
		}
		long longInputTime = Long.parseLong(inputtime);
		return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(longInputTime));
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getViews() {
		// Shows the no-views text for null, empty or "0". Any other value is shown after the
		// read-count label.
		return (!TextUtils.isEmpty(views) && !views.equals("0")) ? "阅读量: " + views : "暂无浏览";
	}

	public void setViews(String views) {
		this.views = views;
	}
}
