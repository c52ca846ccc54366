/*
 * Keeps the income item binding next to the ViewHolder, so an adapter can set its fields. The
 * row's view is that binding's root.
 */
package com.jalnotra.appmodule.holder;

import android.support.v7.widget.RecyclerView;

import com.jalnotra.appmodule.databinding.IncomeItemBinding;

/** One row of an income table. */
public class IncomeViewHolder extends RecyclerView.ViewHolder {
    private final IncomeItemBinding binding;

    public IncomeViewHolder(IncomeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public IncomeItemBinding getBinding() {
        return binding;
    }
}
