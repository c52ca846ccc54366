/*
 * Pairs a list of DownData entries (downdata) with a list of TestMoney items (updata); both start
 * empty, and each setter swaps in a new list reference.
 */
package com.jalnotra.appmodule.http.bean.testgame;

import com.jalnotra.appmodule.http.bean.recommend.DownData;

import java.util.ArrayList;
import java.util.List;

public class TestData {
	
	private List<DownData> downdata = new ArrayList<DownData>();
	private List<TestMoney> updata = new ArrayList<TestMoney>();

	public List<DownData> getDowndata() {
		return downdata;
	}

	public void setDowndata(List<DownData> downdata) {
		this.downdata = downdata;
	}

	public List<TestMoney> getUpdata() {
		return updata;
	}

	public void setUpdata(List<TestMoney> updata) {
		this.updata = updata;
	}

}
