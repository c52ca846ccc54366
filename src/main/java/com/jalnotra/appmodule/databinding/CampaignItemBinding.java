/*
 * Associates a CampaignListActivity.CampaignItemState with a row root through setItem and getItem.
 * It stores one reference and resolves no views, so each setItem call simply replaces the previous
 * state.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.activity.CampaignListActivity;

public class CampaignItemBinding extends PlainBinding {
    private CampaignListActivity.CampaignItemState item;

    public CampaignItemBinding(View root) {
        super(root);
    }

    public void setItem(CampaignListActivity.CampaignItemState item) {
        this.item = item;
    }

    public CampaignListActivity.CampaignItemState getItem() {
        return item;
    }
}
