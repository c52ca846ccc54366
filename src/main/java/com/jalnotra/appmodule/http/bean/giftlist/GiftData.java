/*
 * Groups a gift list with banner entries. Both lists start empty rather than null, so callers can
 * iterate them without a check unless a setter stores null.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

import com.jalnotra.appmodule.http.bean.recommend.DownData;

import java.util.ArrayList;
import java.util.List;

public class GiftData {
	private List<GiftListData> downdata = new ArrayList<>();
	private List<DownData> banners = new ArrayList<>();

	public List<DownData> getBanners() {
		return banners;
	}

	public void setBanners(List<DownData> banners) {
		this.banners = banners;
	}

	public List<GiftListData> getDowndata() {
		return downdata;
	}

	public void setDowndata(List<GiftListData> downdata) {
		this.downdata = downdata;
	}
}
