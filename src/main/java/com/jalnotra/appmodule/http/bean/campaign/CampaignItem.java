/*
 * One campaign entry: a link, a picture, a time and a title. All are strings and have getters
 * only, so Gson is the only thing that sets them.
 */
package com.jalnotra.appmodule.http.bean.campaign;

/**
 * An item of the server's answer, filled by Gson.
 */
public class CampaignItem {
	private String href;
	private String pic;
	private String time;
	private String title;

	public String getHref() {
		return href;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}
}
