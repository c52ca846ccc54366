/*
 * Holds the display state of one game-list row. Its setters come in several names per field
 * because different screens call different ones: setAppId and setAppid, for example, both write
 * appId. Whichever setter runs last wins. The class only stores values; nothing here reads them.
 */
package com.jalnotra.appmodule.model;

import com.jalnotra.appmodule.http.bean.recommend.DownData;

/**
 * What one row of a game list shows; the several setter names of the screens write the same fields.
 */
public class GameItemViewModel {
	/**
	 * appId, data, packageName and version together identify the row's game, and data is the whole
	 * DownData entry the row was built from.
	 */
	private String appId;
	private DownData data;
	private String downUrl;
	private String downloadInfo;
	private boolean downloadVisible;
	private boolean downloading;
	/**
	 * bookState is an int whose values come from the caller; nothing here limits its range.
	 */
	private int bookState;
	private boolean selected;
	private boolean firstRechargeCard;
	private boolean firstRelease;
	private String name;
	private boolean gift;
	private String icon;
	private String packageName;
	private String intro;
	private String label;
	private boolean labelVisible;
	private String openInfo;
	private int position;
	private boolean showPosition;
	private String rebatePercent;
	private boolean rewardVisible;
	private String version;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Alias of setAppId; both write the same field.
	 */
	public void setAppid(String appId) {
		this.appId = appId;
	}

	public void setData(DownData data) {
		this.data = data;
	}

	/**
	 * Alias of setData. A screen calling setData(a) and then setDownData(b) leaves data == b.
	 */
	public void setDownData(DownData data) {
		this.data = data;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	/**
	 * setDownUrl, setDownloadUrl and setDownurl all write downUrl.
	 */
	public void setDownloadUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDownurl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDownloadInfo(String downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public void setDownloadVisible(boolean downloadVisible) {
		this.downloadVisible = downloadVisible;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public void setBookState(int bookState) {
		this.bookState = bookState;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * setSelected, setChecked and setHighlighted all write selected, so unchecking through one
	 * name also clears a highlight set through another.
	 */
	public void setChecked(boolean selected) {
		this.selected = selected;
	}

	public void setHighlighted(boolean selected) {
		this.selected = selected;
	}

	public void setFirstRechargeCard(boolean firstRechargeCard) {
		this.firstRechargeCard = firstRechargeCard;
	}

	/**
	 * Alias of setFirstRechargeCard.
	 */
	public void setHasFirstRechargeCard(boolean firstRechargeCard) {
		this.firstRechargeCard = firstRechargeCard;
	}

	public void setFirstRelease(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	/**
	 * Six names write firstRelease. For example, setFirstReleaseVisible(true) then
	 * setShowFirstReleaseBadge(false) leaves it false.
	 */
	public void setFirstReleaseFlag(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	public void setFirstReleaseTagVisible(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	public void setFirstReleaseVisible(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	public void setShowFirstRelease(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	public void setShowFirstReleaseBadge(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * setName, setGame and setGameName all write name.
	 */
	public void setGame(String name) {
		this.name = name;
	}

	public void setGameName(String name) {
		this.name = name;
	}

	public void setGift(boolean gift) {
		this.gift = gift;
	}

	/**
	 * setGift, setGiftVisible and setHasGift all write gift.
	 */
	public void setGiftVisible(boolean gift) {
		this.gift = gift;
	}

	public void setHasGift(boolean gift) {
		this.gift = gift;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * setIcon, setIconUrl, setPic and setPicUrl all write icon, so a later setPic overwrites an
	 * earlier setIconUrl.
	 */
	public void setIconUrl(String icon) {
		this.icon = icon;
	}

	public void setPic(String icon) {
		this.icon = icon;
	}

	public void setPicUrl(String icon) {
		this.icon = icon;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Alias of setPackageName.
	 */
	public void setInitPackage(String packageName) {
		this.packageName = packageName;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * setIntro, setInstru and setInstruction all write intro.
	 */
	public void setInstru(String intro) {
		this.intro = intro;
	}

	public void setInstruction(String intro) {
		this.intro = intro;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public void setOpenInfo(String openInfo) {
		this.openInfo = openInfo;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShowPosition(boolean showPosition) {
		this.showPosition = showPosition;
	}

	/**
	 * setShowPosition, setShowRank and setRankVisible all write showPosition. position itself is
	 * set only through setPosition.
	 */
	public void setShowRank(boolean showPosition) {
		this.showPosition = showPosition;
	}

	public void setRankVisible(boolean showPosition) {
		this.showPosition = showPosition;
	}

	public void setRebatePercent(String rebatePercent) {
		this.rebatePercent = rebatePercent;
	}

	public void setRewardVisible(boolean rewardVisible) {
		this.rewardVisible = rewardVisible;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
