/*
 * Carries a server answer whose data is a list of SortItem.
 */
package com.jalnotra.appmodule.http.bean.sort;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONSort extends JSONBase {
	private List<SortItem> data;

	public List<SortItem> getData() {
		return data;
	}
}
