/*
 * Holds the four column titles of an income table header: date, title, type and value. Each field
 * is set separately and nothing here reads them.
 */
package com.jalnotra.appmodule.model;

/**
 * The header row of an income table.
 */
public class TableHeaders {
	private String date;
	private String title;
	private String type;
	private String value;

	public void setDate(String date) {
		this.date = date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
