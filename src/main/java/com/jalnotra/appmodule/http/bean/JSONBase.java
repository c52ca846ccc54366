/*
 * Base of every answer class that extends it; Gson fills result and error. When the answer has no
 * result field, the int stays 0, which reads as success.
 */
package com.jalnotra.appmodule.http.bean;

/**
 * The server's answer: result 0 is success, 1037 asks for a new login; error is the message to show.
 */
public class JSONBase {
	private int result;
	private String error;

	public int getResult() {
		return result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
