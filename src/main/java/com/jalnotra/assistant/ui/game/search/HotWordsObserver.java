package com.jalnotra.assistant.ui.game.search;

import java.util.List;

import androidx.lifecycle.Observer;
import app.common.log.Logger;
import app.common.resource.Resource;

/**
 * Rebuilds the record screen whenever the hot words arrive or fail.
 */
public final class HotWordsObserver<T> implements Observer<T> {
    final SearchRecordFragment fragment;

    @Override
    public final void onChanged(T it) {
        Resource resource = (Resource) it;
        Logger.log("SearchRecordFrag", "onActivityCreated: hotSearchWords changed!");
        // Clears first so a repeated emission never leaves old entries on screen.
        SearchRecordFragment.access$dispatchClear(this.fragment);
        if (resource instanceof Resource.Success) {
            SearchRecordFragment.access$dispatchHotWordsLoaded(this.fragment, (List) ((Resource.Success) resource).getData());
            // Records are fetched only after hot words settle, so they always appear after them;
            // any other state skips the fetch.
            SearchRecordFragment.access$getViewModel(this.fragment).fetchSearchRecords();
        } else if (resource instanceof Resource.Error || resource instanceof Resource.Nil) {
            SearchRecordFragment.access$getViewModel(this.fragment).fetchSearchRecords();
        }
    }

    public HotWordsObserver(SearchRecordFragment fragment) {
        this.fragment = fragment;
    }
}
