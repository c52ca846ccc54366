package com.jalnotra.appmodule.http.bean.gameinfodata;

/**
 * An item of the server's answer, filled by Gson.
 */
public class GameInfoPic {
	private String pic;

	public String getPic() {
		return pic;
	}
}
