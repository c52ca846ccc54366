/*
 * Holds one income record. The amounts (charge_value, value) and the time create_at are strings,
 * so callers must parse them before doing arithmetic or sorting by time.
 */
package com.jalnotra.appmodule.http.bean.income;

/**
 * An item of the server's answer, filled by Gson.
 */
public class IncomeItem {
	/**
	 * A missing amount is null, not "0"; a sum over records must skip or default it.
	 */
	private String charge_value;
	private String create_at;
	private String game;
	private String msg;
	private String trigger_name;
	private String type;
	private String value;

	public String getCharge_value() {
		return charge_value;
	}

	public String getCreate_at() {
		return create_at;
	}

	public String getGame() {
		return game;
	}

	public String getMsg() {
		return msg;
	}

	public String getTrigger_name() {
		return trigger_name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
