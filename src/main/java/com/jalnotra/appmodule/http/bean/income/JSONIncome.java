/*
 * Carries a server answer whose data is a list of IncomeItem.
 */
package com.jalnotra.appmodule.http.bean.income;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONIncome extends JSONBase {
	private List<IncomeItem> data;

	public List<IncomeItem> getData() {
		return data;
	}
}
