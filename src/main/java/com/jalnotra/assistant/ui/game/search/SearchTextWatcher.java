/*
 * Text watcher on the search box that logs every edit and puts the search-record fragment back in
 * the container when the query becomes empty.
 */
package com.jalnotra.assistant.ui.game.search;

import com.jalnotra.assistant.R;
import com.velsavan.widget.text.TextWatcherAdapter;

import app.common.log.Logger;
import app.common.util.FragmentTransitionsKt;

public final class SearchTextWatcher extends TextWatcherAdapter {
    final SearchActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.log("SearchActivity", "onTextChanged: s=" + s + ",start=" + start + ",before=" + before + ",count=" + count);
        // Brings the search history back once the query has been cleared
        if (s.length() == 0 && !this.activity.isResultShown()) {
            // Each qualifying change builds a new record fragment and swaps it into
            // R.id.container. The default-argument helper fills in the remaining option.
            FragmentTransitionsKt.replaceFragment$default(this.activity, R.id.container, SearchRecordFragment.Companion.newInstance(), false, 4, null);
        }
    }

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }
}
