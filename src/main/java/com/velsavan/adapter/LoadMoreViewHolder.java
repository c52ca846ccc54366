/*
 * Holds the data binding whose root is the row view, so the adapter binds and unbinds rows through
 * getBinding().
 */
package com.velsavan.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    LoadMoreViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private ViewDataBinding binding;

    public ViewDataBinding getBinding() {
        return binding;
    }
}
