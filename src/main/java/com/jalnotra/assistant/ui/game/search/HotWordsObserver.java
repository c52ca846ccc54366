/*
 * Observer that redraws the hot-word chips each time the view model emits a hot-words Resource,
 * then starts loading the search records.
 */
package com.jalnotra.assistant.ui.game.search;

import java.util.List;

import androidx.lifecycle.Observer;
import app.common.log.Logger;
import app.common.resource.Resource;

public final class HotWordsObserver<T> implements Observer<T> {
    final SearchRecordFragment fragment;

    @Override
    public final void onChanged(T it) {
        Resource resource = (Resource) it;
        Logger.log("SearchRecordFrag", "onActivityCreated: hotSearchWords changed!");
        ((com.velsavan.widget.FlowLayout) this.fragment.requireView().findViewById(app.common.ViewIds.hot_words)).removeAllViews();
        if (resource instanceof Resource.Success) {
            this.fragment.showHotWords( (List) ((Resource.Success) resource).getData());
            // Success, Error and Nil all fetch records, so the history loads only after a
            // hot-words result arrives. Any other Resource type fetches nothing.
            this.fragment.getViewModel().fetchSearchRecords();
        } else if (resource instanceof Resource.Error || resource instanceof Resource.Nil) {
            this.fragment.getViewModel().fetchSearchRecords();
        }
    }

    public HotWordsObserver(SearchRecordFragment fragment) {
        this.fragment = fragment;
    }
}
