/*
 * Holds a row's data binding so an adapter can bind through it; the holder's item view is the
 * binding's root, and the field and getBinding return the same object.
 */
package org.welvalor.support.holder;

import android.support.v7.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * A list row holder for the row's data binding; the row's view is the binding's root.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
