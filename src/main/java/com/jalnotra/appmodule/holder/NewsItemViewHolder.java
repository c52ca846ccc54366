package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import com.jalnotra.appmodule.databinding.NewsItemBinding;

/** One news row. */
public class NewsItemViewHolder extends RecyclerView.ViewHolder {
    private final NewsItemBinding binding;

    public NewsItemViewHolder(NewsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public NewsItemBinding getBinding() {
        return binding;
    }
}
