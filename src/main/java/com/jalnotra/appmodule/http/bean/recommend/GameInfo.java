/*
 * Holds the raw fields of one game entry of the kind kept in DownData.games, with plain getters
 * and setters and no derived values. Unlike DownData, it keeps flags such as first and
 * punch_status as bare strings with no helper checks, so callers must compare them themselves.
 * getInstru also returns the text as stored, without the bracket replacement that DownData
 * applies.
 */
package com.jalnotra.appmodule.http.bean.recommend;

public class GameInfo {
	private String appid;
	private String game;
	private String pic;
	private String size;
	private String init_package;
	private String new_version;
	private String reward_rate_when_charge_a;// 有奖励的比例
	private String punch_status;// 首充卡打卡状态
	private String downurl;
	/**
	 * An int, so it reads 0 until it is set.
	 */
	private int download_count;
	private String game_star;
	private String have_gift_pack;
	private String instru;
	private String gift_pack_count;
	private String first; // 是否首发
	
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getGame() {
		return game;
	}
	public void setGame(String game) {
		this.game = game;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getInit_package() {
		return init_package;
	}
	public void setInit_package(String init_package) {
		this.init_package = init_package;
	}
	/**
	 * Named after the field, unlike DownData, whose matching pair is getVersion and setVersion.
	 */
	public String getNew_version() {
		return new_version;
	}
	public void setNew_version(String new_version) {
		this.new_version = new_version;
	}
	public String getReward_rate_when_charge_a() {
		return reward_rate_when_charge_a;
	}
	public void setReward_rate_when_charge_a(String reward_rate_when_charge_a) {
		this.reward_rate_when_charge_a = reward_rate_when_charge_a;
	}
	public String getPunch_status() {
		return punch_status;
	}
	public void setPunch_status(String punch_status) {
		this.punch_status = punch_status;
	}
	public String getDownurl() {
		return downurl;
	}
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
	public int getDownload_count() {
		return download_count;
	}
	public void setDownload_count(int download_count) {
		this.download_count = download_count;
	}
	public String getGame_star() {
		return game_star;
	}
	public void setGame_star(String game_star) {
		this.game_star = game_star;
	}
	public String getHave_gift_pack() {
		return have_gift_pack;
	}
	public void setHave_gift_pack(String have_gift_pack) {
		this.have_gift_pack = have_gift_pack;
	}
	public String getInstru() {
		return instru;
	}
	public void setInstru(String instru) {
		this.instru = instru;
	}
	public String getGift_pack_count() {
		return gift_pack_count;
	}
	public void setGift_pack_count(String gift_pack_count) {
		this.gift_pack_count = gift_pack_count;
	}
	/**
	 * Returns the raw string; unlike DownData.isFirstRelease, nothing here checks for "1".
	 */
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	
}
