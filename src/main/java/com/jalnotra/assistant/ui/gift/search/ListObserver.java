/*
 * Observer for the saved-records stream that passes a non-empty list to the history fragment for
 * display.
 */
package com.jalnotra.assistant.ui.gift.search;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver<T> implements Observer<T> {

    final GiftSearchRecordFrag fragment;

    @Override
    public final void onChanged(T record) {
        List list = (List)record;
        // An empty list leaves the fragment's views unchanged.
        if(!list.isEmpty()) {
            this.fragment.showRecords(list);
        }
    }

    public ListObserver(GiftSearchRecordFrag fragment) {
        this.fragment = fragment;
    }
}
