/*
 * Holds one game or promotion entry from a list response and turns its raw flags and numbers into
 * display text. Most members are plain accessors. getLands, isFirstRelease, haveFirstRechargeCard
 * and haveGift each read a string flag. getOpenInfo chooses between a booking line built from
 * numberofpeople and opentime, and the download line from getDownloadInfoForGameList, which uses
 * sys_type, download_count and size.
 */
package com.jalnotra.appmodule.http.bean.recommend;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownData {
	private int type = 1; // type=3为活动
	private String appid;
	private String game;
	private String pic;
	private String size;
	private String init_package;
	private String new_version;
	private String reward_rate_when_charge_a; // 有奖励的比例
	private String punch_status; // 首充卡打卡状态 1为有首充卡
	/**
	 * Starts as an empty list, so getGames returns a non-null list until setGames stores a
	 * different reference.
	 */
	private List<GameInfo> games = new ArrayList<GameInfo>();
	private String opentime = "";
	private int is_ptb = 0; // 1返利
	private String first; // 首发
	private String downurl;
	private int download_count;
	private String game_star;
	private int hadbook = 0; // 预约状态
	private String have_gift_pack;
	private String instru;
	private String gift_pack_count;
	private String type_name;

	public String screen;
	private String numberofpeople;

	/**
	 * True only when screen is exactly "2"; null, empty or any other value such as "1" gives
	 * false.
	 */
	public boolean getLands() {
		if (!TextUtils.isEmpty(screen) && screen.equals("2")) {
			return true;
		} else {
			return false;
		}
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	private String title = "";
	public int ad_type;
	public String href = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Defaults to 0; only the value 3 switches getDownloadInfoForGameList to the player-count
	 * wording.
	 */
	public int sys_type;

	/**
	 * A null or empty init_package selects the booking text: the count, "人预约", two spaces, the
	 * formatted opentime, then "首发". Any other init_package falls through to the download line.
	 */
	public String getOpenInfo() {
		try {
			if (TextUtils.isEmpty(init_package)) {
				return numberofpeople + "人预约  " + getTime(opentime) + "首发";
			}
		} catch (Exception e) {
		}
		return getDownloadInfoForGameList();
	}

	/**
	 * Returns "" when time is null or not numeric, because the exception is swallowed; the date is
	 * formatted in the device's default time zone.
	 */
	private String getTime(String time) {
		String ttime = "";
		try {
			// 非13位毫秒时间戳时按秒补齐
			if (time.length() != 13) {
				// A 10-digit seconds value such as "1600000000" becomes "1600000000000"
				// milliseconds; any length other than 13 gets the same three zeros appended.
				time = time + "000";
			}
			long currenttime = Long.parseLong(time);
			SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
			ttime = sdr.format(new Date(currenttime));
		} catch (Exception e) {
		}
		return ttime;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public int getBook() {
		return hadbook;
	}

	/**
	 * getBook and setBook read and write hadbook, so the accessor names do not match the field.
	 */
	public void setBook(int book) {
		this.hadbook = book;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<GameInfo> getGames() {
		return games;
	}

	public void setGames(List<GameInfo> games) {
		this.games = games;
	}

	public String getTypeName() {
		return type_name;
	}

	public void setTypeName(String type_name) {
		this.type_name = type_name;
	}

	public boolean isFirstRelease() {
		if (!TextUtils.isEmpty(first) && first.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public void setFirst(String first) {
		this.first = first;
	}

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
	 * Backed by new_version; no field named version exists.
	 */
	public String getVersion() {
		return new_version;
	}

	public void setVersion(String version) {
		this.new_version = version;
	}

	public String getReward_rate_when_charge_a() {
		return reward_rate_when_charge_a;
	}

	public String getRebatePercent() {
		if (is_ptb == 1) {
		}
		return "";
	}

	public void setReward_rate_when_charge_a(String reward_rate_when_charge_a) {
		this.reward_rate_when_charge_a = reward_rate_when_charge_a;
	}

	public boolean haveFirstRechargeCard() {
		if (!TextUtils.isEmpty(punch_status) && punch_status.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Any non-empty value other than "0" counts, so "3" gives true, while "0" or null gives false.
	 */
	public boolean haveGift() {
		if (!TextUtils.isEmpty(have_gift_pack) && !have_gift_pack.equals("0")) {
			return true;
		} else {
			return false;
		}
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

	/**
	 * Swaps the full-width 《 and 》 for < and >, so "《A》" becomes "<A>"; null or empty text is
	 * returned unchanged.
	 */
	public String getInstru() {
		if (!TextUtils.isEmpty(instru)) {
			return instru.replaceAll("《", "<").replaceAll("》", ">");
		}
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
	 * With download_count 1200 and size "35", sys_type 3 gives "1200人在玩" and any other sys_type
	 * gives "1200人下载  35M".
	 */
	public String getDownloadInfoForGameList() {
		String info = "";
		if (sys_type == 3) {
			info = String.format("%d人在玩", getDownload_count());
		} else {
			info = String.format("%d人下载  %sM", getDownload_count(), getSize());
		}
		return info;
	}

	/**
	 * Only type 3 maps to 活动; the default 1 and every other value map to 推荐.
	 */
	public String getCampaignType() {
		return type == 3 ? "活动" : "推荐";
	}

}
