/*
 * Keeps no fields of its own; the untyped binding held by the base is its only state.
 */
package com.jalnotra.appmodule.holder;

import androidx.databinding.ViewDataBinding;

import org.welvalor.support.holder.BindingViewHolder;

/** One gift-pack row; the gift lists bind it from several layouts, so callers cast its binding. */
public class GiftViewHolder extends BindingViewHolder<ViewDataBinding> {

    public GiftViewHolder(ViewDataBinding binding) {
        super(binding);
    }
}
