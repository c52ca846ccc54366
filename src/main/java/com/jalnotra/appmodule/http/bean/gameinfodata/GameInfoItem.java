/*
 * Holds one game's details, mostly as strings, and derives a few display values from them: a
 * collected flag, a star rating with a fallback, a one-line download summary and a test-game
 * check. Most members are plain accessors. The derived getters read the fields on each call and
 * cache nothing.
 */
package com.jalnotra.appmodule.http.bean.gameinfodata;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class GameInfoItem{
	private String appid;
	private String game;
	private String pic;
	private String size;
	private String init_package;
	private String version;

	private String downurl;

	private String type_name;
	private String have_gift_pack;
	private String gift_pack_count;
	private String topic_id;

	/**
	 * Unlike gift_pack_count, which is a string, this count is an int, so
	 * getDownloadInfoForGameInfo can format it with %d.
	 */
	private int download_count;
	private String game_star;

	private String is_collected;

	private String poundage;	//充值手续费折扣
	private String reward_rate_when_charge_a;
	private int[] hangoutdays;
	private String instru;
	private String punch_status;	//是否打卡0 未打卡 1 打卡

	private int inner_pic_h;
	private int inner_pic_w;
	private List<GameInfoPic> inner_pic;

	public int[] getHangoutdays() {
		return hangoutdays;
	}

	public void setHangoutdays(int[] hangoutdays) {
		this.hangoutdays = hangoutdays;
	}

	public int getInner_pic_h() {
		return inner_pic_h;
	}

	public void setInner_pic_h(int inner_pic_h) {
		this.inner_pic_h = inner_pic_h;
	}

	public int getInner_pic_w() {
		return inner_pic_w;
	}

	public void setInner_pic_w(int inner_pic_w) {
		this.inner_pic_w = inner_pic_w;
	}

	public List<GameInfoPic> getInner_pic() {
		return inner_pic;
	}

	public void setInner_pic(List<GameInfoPic> inner_pic) {
		this.inner_pic = inner_pic;
	}

	public boolean isCollected() {
		// Only the exact string "1" counts as collected. Null, empty, "0" or any other value gives
		// false.
		return !TextUtils.isEmpty(is_collected) && is_collected.equals("1");
	}

	public void setIs_collected(String is_collected) {
		this.is_collected = is_collected;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getGift_pack_count() {
		return gift_pack_count;
	}

	public void setGift_pack_count(String gift_pack_count) {
		this.gift_pack_count = gift_pack_count;
	}

	public String getInstru() {
		return instru;
	}

	public void setInstru(String instru) {
		this.instru = instru;
	}

	public String getHave_gift_pack() {
		return have_gift_pack;
	}

	public void setHave_gift_pack(String have_gift_pack) {
		this.have_gift_pack = have_gift_pack;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public float getGame_star() {
		// Falls back to 4 when game_star is null or not a number, because Float.parseFloat throws
		// in both cases and the exception is only logged. For example, "4.5" yields 4.5 and "abc"
		// yields 4.
		float star = 4;
		try {
			star = Float.parseFloat(game_star);
		}catch (Exception e){
			e.printStackTrace();
		}
		return star;
	}

	public void setGame_star(String game_star) {
		this.game_star = game_star;
	}

	public int getDownload_count() {
		return download_count;
	}

	public String getDownloadInfoForGameInfo(){
		// Joins the count and size into one line. For example, 1200 downloads and size "35.6" give
		// "1200人下载  |  35.6M". A null size prints as "null".
		return String.format("%d人下载  |  %sM",getDownload_count(),getSize());
	}

	public void setDownload_count(int download_count) {
		this.download_count = download_count;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getPunch_status() {
		return punch_status;
	}

	public void setPunch_status(String punch_status) {
		this.punch_status = punch_status;
	}

	public String getReward_rate_when_charge_a() {
		reward_rate_when_charge_a = "";
		return reward_rate_when_charge_a;
	}

	public void setReward_rate_when_charge_a(String reward_rate_when_charge_a) {
		this.reward_rate_when_charge_a = reward_rate_when_charge_a;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInit_package() {
		return init_package;
	}

	public void setInit_package(String init_package) {
		this.init_package = init_package;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public boolean isTest(){
		Log.e("TAG",String.valueOf(reward_rate_when_charge_a));
		// The game counts as a test when the charge reward rate is null, empty or exactly "0". Any
		// other text, including "0.0", gives false.
		return TextUtils.isEmpty(reward_rate_when_charge_a) || reward_rate_when_charge_a.equals("0");
	}

	public String rechargePoundage(){
		return "";
	}
}
