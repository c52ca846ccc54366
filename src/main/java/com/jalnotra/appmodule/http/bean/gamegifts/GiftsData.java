/*
 * Holds one gift of a game as the server sends it, with getters only, so its fields are set by
 * deserialization. Every field is text, the numeric-looking ones included.
 */
package com.jalnotra.appmodule.http.bean.gamegifts;

/**
 * An item of the server's answer, filled by Gson.
 */
public class GiftsData {
	private String content;
	/**
	 * count, limit and surplus are strings, not numbers; an unset one is null rather than 0, so a
	 * caller must check for null and parse before comparing.
	 */
	private String count;
	private String giftType;
	private String id;
	private String limit;
	private String method;
	private String name;
	private String surplus;
	private String validendtime;

	public String getContent() {
		return content;
	}

	public String getCount() {
		return count;
	}

	public String getGiftType() {
		return giftType;
	}

	public String getId() {
		return id;
	}

	public String getLimit() {
		return limit;
	}

	public String getMethod() {
		return method;
	}

	public String getName() {
		return name;
	}

	public String getSurplus() {
		return surplus;
	}

	public String getValidendtime() {
		return validendtime;
	}
}
