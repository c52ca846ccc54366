/*
 * Read as a standalone object, not a JSONBase. code is a string, so a success check compares text,
 * "1", rather than a number.
 */
package com.jalnotra.appmodule.http.bean.pay;

/** The order the server made: code "1" when it was made, the pay code to pay it with, or a message. */
public class JSONPay {
	private String code;
	private String message;
	private String paycode;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getPaycode() {
		return paycode;
	}
}
