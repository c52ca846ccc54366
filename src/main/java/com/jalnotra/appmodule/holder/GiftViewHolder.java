package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** One gift-pack row; the gift lists bind it from several layouts, so the binding is the caller's type. */
public class GiftViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public GiftViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        return (T) binding;
    }
}
