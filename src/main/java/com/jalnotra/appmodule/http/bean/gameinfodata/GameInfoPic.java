/*
 * Pairs the two picture strings pic and thum of one entry in a game's answer.
 */
package com.jalnotra.appmodule.http.bean.gameinfodata;

/**
 * An item of the server's answer, filled by Gson.
 */
public class GameInfoPic {
	private String pic;
	private String thum;

	public String getPic() {
		return pic;
	}

	public String getThum() {
		return thum;
	}
}
