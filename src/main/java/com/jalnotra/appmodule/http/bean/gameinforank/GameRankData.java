/*
 * Holds one ranking entry. login_count arrives as text, so sorting or summing it needs parsing
 * first.
 */
package com.jalnotra.appmodule.http.bean.gameinforank;

/**
 * An item of the server's answer, filled by Gson.
 */
public class GameRankData {
	private String account;
	private String login_count;
	private String photo;

	public String getAccount() {
		return account;
	}

	public String getLogin_count() {
		return login_count;
	}

	public String getPhoto() {
		return photo;
	}
}
