package com.jalnotra.appmodule.model;

import com.jalnotra.appmodule.http.bean.recommend.DownData;

/**
 * What one row of a game list shows; the several setter names of the screens write the same fields.
 */
public class GameItemViewModel {
	private String appId;
	private DownData data;
	private String downUrl;
	private String downloadInfo;
	private boolean downloadVisible;
	private boolean downloading;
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

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppid(String appId) {
		this.appId = appId;
	}

	public DownData getData() {
		return data;
	}

	public void setData(DownData data) {
		this.data = data;
	}

	public void setDownData(DownData data) {
		this.data = data;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDownloadUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDownurl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(String downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public boolean isDownloadVisible() {
		return downloadVisible;
	}

	public void setDownloadVisible(boolean downloadVisible) {
		this.downloadVisible = downloadVisible;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public int getBookState() {
		return bookState;
	}

	public void setBookState(int bookState) {
		this.bookState = bookState;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setChecked(boolean selected) {
		this.selected = selected;
	}

	public void setHighlighted(boolean selected) {
		this.selected = selected;
	}

	public boolean isFirstRechargeCard() {
		return firstRechargeCard;
	}

	public void setFirstRechargeCard(boolean firstRechargeCard) {
		this.firstRechargeCard = firstRechargeCard;
	}

	public void setHasFirstRechargeCard(boolean firstRechargeCard) {
		this.firstRechargeCard = firstRechargeCard;
	}

	public boolean isFirstRelease() {
		return firstRelease;
	}

	public void setFirstRelease(boolean firstRelease) {
		this.firstRelease = firstRelease;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGame(String name) {
		this.name = name;
	}

	public void setGameName(String name) {
		this.name = name;
	}

	public boolean isGift() {
		return gift;
	}

	public void setGift(boolean gift) {
		this.gift = gift;
	}

	public void setGiftVisible(boolean gift) {
		this.gift = gift;
	}

	public void setHasGift(boolean gift) {
		this.gift = gift;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconUrl(String icon) {
		this.icon = icon;
	}

	public void setPic(String icon) {
		this.icon = icon;
	}

	public void setPicUrl(String icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setInitPackage(String packageName) {
		this.packageName = packageName;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setInstru(String intro) {
		this.intro = intro;
	}

	public void setInstruction(String intro) {
		this.intro = intro;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isLabelVisible() {
		return labelVisible;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public String getOpenInfo() {
		return openInfo;
	}

	public void setOpenInfo(String openInfo) {
		this.openInfo = openInfo;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isShowPosition() {
		return showPosition;
	}

	public void setShowPosition(boolean showPosition) {
		this.showPosition = showPosition;
	}

	public void setShowRank(boolean showPosition) {
		this.showPosition = showPosition;
	}

	public void setRankVisible(boolean showPosition) {
		this.showPosition = showPosition;
	}

	public String getRebatePercent() {
		return rebatePercent;
	}

	public void setRebatePercent(String rebatePercent) {
		this.rebatePercent = rebatePercent;
	}

	public boolean isRewardVisible() {
		return rewardVisible;
	}

	public void setRewardVisible(boolean rewardVisible) {
		this.rewardVisible = rewardVisible;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
