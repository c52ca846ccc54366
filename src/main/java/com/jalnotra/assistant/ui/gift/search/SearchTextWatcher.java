/*
 * Text watcher for the search box that brings back the search-history fragment once the query is
 * cleared.
 */
package com.jalnotra.assistant.ui.gift.search;

import com.jalnotra.assistant.R;
import com.velsavan.widget.text.TextWatcherAdapter;

import app.common.log.Logger;
import app.common.util.FragmentTransitionsKt;

public final class SearchTextWatcher extends TextWatcherAdapter {

    final GiftSearchAct activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.log("GiftSearchAct", "onTextChanged: s=" + s + ",start=" + start + ",before=" + before + ",count=" + count);
        // The shown check stops each further empty edit from replacing a history fragment that is
        // already visible.
        if(s.length() == 0 && !this.activity.isRecordFragmentShown()) {
            FragmentTransitionsKt.replaceFragment(this.activity, R.id.container, GiftSearchRecordFrag.Companion.newInstance(), false);
        }

    }

    SearchTextWatcher(GiftSearchAct activity) {
        this.activity = activity;
    }
}
