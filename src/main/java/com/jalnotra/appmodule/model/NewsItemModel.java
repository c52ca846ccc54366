/*
 * Holds the display state of one news row: the title, thumbnail, address, view count and time, all
 * as text, plus the row's position in the list.
 */
package com.jalnotra.appmodule.model;

/**
 * What one row of a news list shows.
 */
public class NewsItemModel {
	private String inputTime;
	/**
	 * position is whatever index the caller passes; nothing here checks it against the list size.
	 */
	private int position;
	private String thumb;
	private String title;
	private String url;
	private String views;

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViews(String views) {
		this.views = views;
	}
}
