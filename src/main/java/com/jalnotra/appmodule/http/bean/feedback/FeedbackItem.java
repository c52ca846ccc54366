/*
 * Holds one feedback entry as plain text fields, with setters as well as getters, so it can be
 * built in code as well as read from an answer.
 */
package com.jalnotra.appmodule.http.bean.feedback;

/**
 * One feedback message and its answer, filled by Gson.
 */
public class FeedbackItem {
	private String content;
	/**
	 * The time stays as the server's text; nothing here parses it, so ordering entries by time
	 * needs parsing first.
	 */
	private String createAt;
	private String say;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public String getSay() {
		return say;
	}

	public void setSay(String say) {
		this.say = say;
	}
}
