/*
 * Groups the lists of DownData entries that one recommendation response carries, together with a
 * book_image string and an Ad value. Every list starts empty, and each setter replaces the whole
 * list reference.
 */
package com.jalnotra.appmodule.http.bean.recommend;

import java.util.ArrayList;
import java.util.List;

public class RecommendData {
	private String book_image = "";
	private List<DownData> downdata = new ArrayList<DownData>();
	private List<DownData> mygames = new ArrayList<DownData>();
	private List<DownData> banners = new ArrayList<DownData>();
	private List<DownData> games = new ArrayList<DownData>();
	private List<DownData> lastplay = new ArrayList<DownData>();
	private Ad ad;

	/**
	 * lastplay has no setter, so code that changes it works on the list this getter returns.
	 */
	public List<DownData> getLastplay() {
		return lastplay;
	}
	
	public List<DownData> getGames() {
		return games;
	}

	public void setGames(List<DownData> games) {
		this.games = games;
	}

	public String getBookImage() {
		return book_image;
	}

	public void setBookImage(String book_image) {
		this.book_image = book_image;
	}

	public List<DownData> getMygames() {
		return mygames;
	}

	public void setMygames(List<DownData> mygames) {
		this.mygames = mygames;
	}

	public List<DownData> getBanners() {
		return banners;
	}

	public void setBanners(List<DownData> banners) {
		this.banners = banners;
	}

	public Ad getAd() {
		return ad;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	public List<DownData> getDowndata() {
		return downdata;
	}

	public void setDowndata(List<DownData> downdata) {
		this.downdata = downdata;
	}

}
