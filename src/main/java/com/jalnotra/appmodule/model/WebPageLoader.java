package com.jalnotra.appmodule.model;

/**
 * The state of a web page being loaded: its address, title and progress.
 */
public class WebPageLoader {
	private String url;
	private String title;
	private int progress;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
