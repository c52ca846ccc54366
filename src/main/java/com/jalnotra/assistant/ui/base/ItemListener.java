/*
 * Adapts the adapter's item handler callback: every object passed to bind is handed unchanged to
 * the owning fragment's onItemClick.
 */
package com.jalnotra.assistant.ui.base;

import com.velsavan.adapter.ItemClickHandler;

final class ItemListener<T> implements ItemClickHandler<Object> {
    final RefreshableListFragment fragment;

    @Override
    public final void bind(Object it) {
        fragment.onItemClick(it);
    }

    ItemListener(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }
}
