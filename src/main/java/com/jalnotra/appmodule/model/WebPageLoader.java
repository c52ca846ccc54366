/*
 * Tracks a page load: url has a getter, while title and progress are only written.
 */
package com.jalnotra.appmodule.model;

/**
 * The state of a web page being loaded: its address, title and progress.
 */
public class WebPageLoader {
	private String url;
	private String title;
	/**
	 * progress is whatever int the caller passes; nothing here clamps it to a range.
	 */
	private int progress;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
