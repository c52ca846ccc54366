/*
 * Carries one saved account's user id and name, account name, game name, mobile, password and
 * session id as plain strings, with a getter and setter each.
 */
package com.jalnotra.appmodule.db;

/**
 * An account saved on this device, as DatabaseHelper reads it.
 */
public class SavedAccount {
	/**
	 * Every field starts null and changes only through its setter; nothing here checks, trims or
	 * encodes a value.
	 */
	private String userId;
	private String userName;
	private String accountName;
	private String gameName;
	private String mobile;
	/**
	 * Held as given; getPassword returns the same string setPassword stored.
	 */
	private String password;
	private String sessionId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
