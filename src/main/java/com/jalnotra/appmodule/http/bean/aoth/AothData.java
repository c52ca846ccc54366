/*
 * Gson fills all four flags. nickname and photo are public fields, while the platform flags are
 * read through getters.
 */
package com.jalnotra.appmodule.http.bean.aoth;

/**
 * Which sign-in platforms the account is bound to, and whether nickname and photo were set (1: yes).
 */
public class AothData {
	public int nickname;
	public int photo;
	private int qq;
	private int weixin;

	public int getQq() {
		return qq;
	}

	public int getWeixin() {
		return weixin;
	}

	/** Bound to any platform. */
	public boolean bindAuth() {
		// Any other value, such as 0, counts as not bound.
		return qq == 1 || weixin == 1;
	}
}
