/*
 * Holds one income table row as text, plus a color int for its value. Nothing here derives
 * valueColor from value; the caller sets both.
 */
package com.jalnotra.appmodule.model;

/**
 * One row of an income table.
 */
public class TableRow {
	private String title;
	private String date;
	private String type;
	private String value;
	private int valueColor;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueColor(int valueColor) {
		this.valueColor = valueColor;
	}
}
