/*
 * Carries a server answer whose data is a list of WalletItem.
 */
package com.jalnotra.appmodule.http.bean.wallet;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONWallet extends JSONBase {
	private List<WalletItem> data;

	public List<WalletItem> getData() {
		return data;
	}
}
