package com.jalnotra.appmodule.http.bean.aoth;

/**
 * Which sign-in platforms the account is bound to (1: bound).
 */
public class AothData {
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
		return qq == 1 || weixin == 1;
	}
}
