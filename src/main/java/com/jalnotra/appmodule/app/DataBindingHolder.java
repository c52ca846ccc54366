/*
 * Keeps the row's binding both in the parent holder and in a typed field, so subclasses reach
 * their views without a cast.
 */
package com.jalnotra.appmodule.app;

import androidx.databinding.ViewDataBinding;

import org.welvalor.support.holder.BindingViewHolder;

/** A row holder that keeps its binding in {@code binding} and binds the row's data itself. */
public abstract class DataBindingHolder<T extends ViewDataBinding> extends BindingViewHolder<T> {
    protected final T binding;

    public DataBindingHolder(T binding) {
        super(binding);
        this.binding = binding;
    }

    public abstract void bind(Object data);
}
