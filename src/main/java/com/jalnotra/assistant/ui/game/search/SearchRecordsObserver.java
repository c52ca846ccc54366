/*
 * Observer that passes each emitted search-record list to the record fragment for display.
 */
package com.jalnotra.assistant.ui.game.search;

import java.util.List;

import androidx.lifecycle.Observer;
import app.common.log.Logger;

public final class SearchRecordsObserver<T> implements Observer<T> {
    final SearchRecordFragment fragment;

    @Override
    public final void onChanged(T it) {
        List searchRecords = (List) it;
        Logger.log("SearchRecordFrag", "onActivityCreated: searchRecords changed!");
        // An empty list is skipped, so the existing record views and their visibility stay as they
        // were. The emitted value must be non-null.
        if (!searchRecords.isEmpty()) {
            this.fragment.showSearchRecords(searchRecords);
        }
    }

    public SearchRecordsObserver(SearchRecordFragment fragment) {
        this.fragment = fragment;
    }
}
