/*
 * Keeps the campaign item binding next to the ViewHolder, so an adapter can set its fields. The
 * row's view is that binding's root.
 */
package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import com.jalnotra.appmodule.databinding.CampaignItemBinding;

/** One campaign of the campaign list. */
public class CampaignViewHolder extends RecyclerView.ViewHolder {
    private final CampaignItemBinding binding;

    public CampaignViewHolder(CampaignItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CampaignItemBinding getBinding() {
        return binding;
    }
}
