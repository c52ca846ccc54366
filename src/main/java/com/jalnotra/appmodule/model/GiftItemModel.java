/*
 * Holds the display state of one gift-list row: the gift's id, name, content and type, its game
 * and icon, and extra text fields. Some fields have two setter names that write the same value,
 * and the last call wins.
 */
package com.jalnotra.appmodule.model;

/**
 * What one row of a gift list shows.
 */
public class GiftItemModel {
	private String id;
	private String name;
	private String content;
	private String giftType;
	/**
	 * Holds the gift as one JSON string, set through either setJson or setGiftJson.
	 */
	private String json;
	private String extra;
	private String title;
	private String appid;
	private String count;
	private String game;
	private String icon;
	private String latest;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * Alias of setJson.
	 */
	public void setGiftJson(String json) {
		this.json = json;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * setIcon, setPic and setPicUrl all write icon.
	 */
	public void setPic(String icon) {
		this.icon = icon;
	}

	public void setPicUrl(String icon) {
		this.icon = icon;
	}

	public void setLatest(String latest) {
		this.latest = latest;
	}
}
