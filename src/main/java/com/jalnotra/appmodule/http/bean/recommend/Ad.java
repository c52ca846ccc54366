/*
 * Holds one ad with two address strings, href and link, plus a picture. Nothing here chooses
 * between href and link.
 */
package com.jalnotra.appmodule.http.bean.recommend;

/**
 * An item of the server's answer, filled by Gson.
 */
public class Ad {
	private String href;
	private String link;
	private String pic;

	public String getHref() {
		return href;
	}

	public String getLink() {
		return link;
	}

	public String getPic() {
		return pic;
	}
}
