/*
 * Holds one category entry together with the games under it as DownData.
 */
package com.jalnotra.appmodule.http.bean.sort;

import java.util.List;
import com.jalnotra.appmodule.http.bean.recommend.DownData;

/**
 * An item of the server's answer, filled by Gson.
 */
public class SortItem {
	private String c;
	/**
	 * color is a primitive int, so an answer without it reads as 0 rather than null.
	 */
	private int color;
	/**
	 * The nested game list is null, not empty, when the answer omits it.
	 */
	private List<DownData> games;
	private String id;
	private String name;
	private String pic;

	public String getC() {
		return c;
	}

	public int getColor() {
		return color;
	}

	public List<DownData> getGames() {
		return games;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}
}
