/*
 * Holds one gift the user owns, with its card string, game and validity window.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

/**
 * An item of the server's answer, filled by Gson.
 */
public class MyGiftItem {
	private String card;
	private String game;
	private String name;
	private String pic;
	private String validendtime;
	/**
	 * validstartime and validendtime stay as the server's text, so checking them against the clock
	 * needs parsing first.
	 */
	private String validstartime;

	public String getCard() {
		return card;
	}

	public String getGame() {
		return game;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getValidendtime() {
		return validendtime;
	}

	public String getValidstartime() {
		return validstartime;
	}
}
