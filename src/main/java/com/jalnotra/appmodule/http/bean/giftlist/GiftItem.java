/*
 * Holds one gift of a gift list, with its game and picture. Every field is a string and there are
 * only getters, so instances come from deserialization.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

/**
 * An item of the server's answer, filled by Gson.
 */
public class GiftItem {
	private String content;
	private String count;
	private String game;
	private String giftType;
	private String id;
	private String name;
	private String pic;

	public String getContent() {
		return content;
	}

	public String getCount() {
		return count;
	}

	public String getGame() {
		return game;
	}

	public String getGiftType() {
		return giftType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}
}
