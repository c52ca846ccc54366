/*
 * Holds a HomeAssistantGameFragment.AdState for a campaign row root through setModel and getModel.
 * The stored value is its only state, and it resolves no child views.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.fragment.home.HomeAssistantGameFragment;

public class AdapterRecommendRecyclerCampaignBinding extends PlainBinding {
    private HomeAssistantGameFragment.AdState model;

    public AdapterRecommendRecyclerCampaignBinding(View root) {
        super(root);
    }

    /**
     * Overwrites any previous model reference and notifies nothing.
     */
    public void setModel(HomeAssistantGameFragment.AdState model) {
        this.model = model;
    }

    public HomeAssistantGameFragment.AdState getModel() {
        return model;
    }
}
