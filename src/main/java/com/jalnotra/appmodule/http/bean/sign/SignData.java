/*
 * Carries the daily sign-in state: whether today is signed, the streak length, platform-coin
 * rewards as floats, two int flags for profile-completion awards, and two lists. tryitoutgame
 * holds DownData entries and introduce holds TestMoney items. Both lists start empty, and their
 * setters replace them wholesale.
 */
package com.jalnotra.appmodule.http.bean.sign;

import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.testgame.TestMoney;

import java.util.ArrayList;
import java.util.List;

public class SignData {
	/**
	 * An int flag rather than a boolean, so callers compare the number themselves.
	 */
	private int had_signed; // 今日是否签到过
	private int continuation_days; // 连续签到天数
	private float give_ptb; // 签到奖励的平台币
	private float extra_incoming_invit; // 连续签到额外奖励的平台币
	private int hide_perfection_head_picture_award; // 是否上传头像
	private int hide_perfection_account_award; // 是否完善帐户信息
	private List<DownData> tryitoutgame = new ArrayList<DownData>(); // 试玩游戏
	private List<TestMoney> introduce = new ArrayList<TestMoney>();

	/**
	 * Stored as a float, so fractional coin amounts are kept as given.
	 */
	public float getExtra_incoming_invit() {
		return extra_incoming_invit;
	}

	public void setExtra_incoming_invit(float extra_incoming_invit) {
		this.extra_incoming_invit = extra_incoming_invit;
	}

	public float getGive_ptb() {
		return give_ptb;
	}

	public void setGive_ptb(float give_ptb) {
		this.give_ptb = give_ptb;
	}

	public int getHad_signed() {
		return had_signed;
	}

	public void setHad_signed(int had_signed) {
		this.had_signed = had_signed;
	}

	public int getContinuation_days() {
		return continuation_days;
	}

	public void setContinuation_days(int continuation_days) {
		this.continuation_days = continuation_days;
	}

	public int getHide_perfection_head_picture_award() {
		return hide_perfection_head_picture_award;
	}

	public void setHide_perfection_head_picture_award(
			int hide_perfection_head_picture_award) {
		this.hide_perfection_head_picture_award = hide_perfection_head_picture_award;
	}

	public int getHide_perfection_account_award() {
		return hide_perfection_account_award;
	}

	public void setHide_perfection_account_award(
			int hide_perfection_account_award) {
		this.hide_perfection_account_award = hide_perfection_account_award;
	}

	public List<DownData> getTryitoutgame() {
		return tryitoutgame;
	}

	public void setTryitoutgame(List<DownData> tryitoutgame) {
		this.tryitoutgame = tryitoutgame;
	}

	public List<TestMoney> getIntroduce() {
		return introduce;
	}

	public void setIntroduce(List<TestMoney> introduce) {
		this.introduce = introduce;
	}

}
