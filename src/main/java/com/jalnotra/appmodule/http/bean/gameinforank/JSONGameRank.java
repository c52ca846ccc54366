/*
 * Carries a server answer whose data is a list of GameRankData.
 */
package com.jalnotra.appmodule.http.bean.gameinforank;

import com.jalnotra.appmodule.http.bean.JSONBase;
import java.util.List;

public class JSONGameRank extends JSONBase {
	private List<GameRankData> data;

	public List<GameRankData> getData() {
		return data;
	}
}
