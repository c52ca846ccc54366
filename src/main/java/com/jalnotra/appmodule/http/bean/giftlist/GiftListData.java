/*
 * Holds one game's gift summary. The count and latest getters return labelled display text rather
 * than the raw stored value.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

public class GiftListData {
	private String appid;
	private String pic;
	private String game;
    private String count;//"count": "3",
	private String latest;//"latest": "葫芦娃挂机专属礲包：0.01折起"
    /**
     * Prefixes the label to the raw text, so a null latest prints as "null".
     */
    public String getLatest() {
        return "最新礼包: "+ latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

	/**
	 * Wraps the count in its label and unit. For example, "3" gives "礼包种类: 3种".
	 */
	public String getCount(){
		return "礼包种类: "+count+"种";
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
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
}
