/*
 * Adds nothing to the BindingViewHolder base; the typed news binding is its only state.
 */
package com.jalnotra.appmodule.holder;

import com.jalnotra.appmodule.databinding.NewsItemBinding;

import org.welvalor.support.holder.BindingViewHolder;

/** One news row. */
public class NewsItemViewHolder extends BindingViewHolder<NewsItemBinding> {

    public NewsItemViewHolder(NewsItemBinding binding) {
        super(binding);
    }
}
