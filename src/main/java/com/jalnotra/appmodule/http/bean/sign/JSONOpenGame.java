/*
 * Carries a single number as data.
 */
package com.jalnotra.appmodule.http.bean.sign;

import com.jalnotra.appmodule.http.bean.JSONBase;

public class JSONOpenGame extends JSONBase {
	/**
	 * A boxed Float: it is null when the answer has none, and unboxing it then throws
	 * NullPointerException.
	 */
	private Float data;

	/** The platform coins the opening earned. */
	public Float getData() {
		return data;
	}
}
