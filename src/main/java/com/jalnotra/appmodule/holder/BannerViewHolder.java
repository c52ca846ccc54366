/*
 * Adds nothing to the BindingViewHolder base; callers fill the banner through the typed binding
 * the base holds.
 */
package com.jalnotra.appmodule.holder;

import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;

import org.welvalor.support.holder.BindingViewHolder;

/** The banner row at the top of a list. */
public class BannerViewHolder extends BindingViewHolder<AdapterNormalBannerItemBinding> {

    public BannerViewHolder(AdapterNormalBannerItemBinding binding) {
        super(binding);
    }
}
