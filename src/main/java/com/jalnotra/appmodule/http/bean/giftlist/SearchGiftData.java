/*
 * Carries two gift item lists, updata and downdata. Both start as empty lists, so a result that
 * sets neither still iterates as empty.
 */
package com.jalnotra.appmodule.http.bean.giftlist;

import java.util.ArrayList;
import java.util.List;

public class SearchGiftData {
    private List<GiftItem> updata = new ArrayList<>();
    private List<GiftItem> downdata = new ArrayList<>();

    public List<GiftItem> getUpdata() {
        return updata;
    }

    public void setUpdata(List<GiftItem> updata) {
        this.updata = updata;
    }

    public List<GiftItem> getDowndata() {
        return downdata;
    }

    public void setDowndata(List<GiftItem> downdata) {
        this.downdata = downdata;
    }
}
