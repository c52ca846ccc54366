package com.jalnotra.appmodule.model;

/**
 * One row of an income table.
 */
public class TableRow {
	private String title;
	private int valueColor;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getValueColor() {
		return valueColor;
	}

	public void setValueColor(int valueColor) {
		this.valueColor = valueColor;
	}
}
