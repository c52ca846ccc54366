/*
 * Holds the user's profile and account figures as the server returns them. The amounts, counts and
 * ids are all strings, and the class has only getters, so its fields are set by deserialization.
 */
package com.jalnotra.appmodule.http.bean.user;

/**
 * An item of the server's answer, filled by Gson.
 */
public class UserInfo {
	/**
	 * amount, currentAmount and todayIncome are text; an absent one is null rather than "0", so it
	 * needs a null check before parsing.
	 */
	private String amount;
	private String currentAmount;
	private String email;
	private String invitedCount;
	private String mobile;
	private String nickname;
	private String photo;
	private String sid;
	private String todayIncome;
	private String uid;
	private String userName;
	private String password;

	public String getAmount() {
		return amount;
	}

	public String getCurrentAmount() {
		return currentAmount;
	}

	public String getEmail() {
		return email;
	}

	public String getInvitedCount() {
		return invitedCount;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getSid() {
		return sid;
	}

	public String getTodayIncome() {
		return todayIncome;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
