/*
 * Click handler that wipes the search history. It empties the record chips, hides both the record
 * list and its title, then asks the view model to delete the stored records.
 */
package com.jalnotra.assistant.ui.game.search;

import android.view.View;

import com.velsavan.widget.FlowLayout;

import app.common.ViewIds;
import app.common.log.Logger;

final class ClearRecordsClickListener implements View.OnClickListener {
    final SearchRecordFragment fragment;

    @Override
    public final void onClick(View v) {
        Logger.log("SearchRecordFrag", "onContentViewCreated: 清除搜索历史记录");
        ((FlowLayout) this.fragment.requireView().findViewById(ViewIds.search_records)).removeAllViews();
        View searchRecords = this.fragment.requireView().findViewById(ViewIds.search_records);
        // GONE hides the views and frees their space.
        searchRecords.setVisibility(View.GONE);
        View searchRecordsTitle = this.fragment.requireView().findViewById(ViewIds.search_records_title);
        searchRecordsTitle.setVisibility(View.GONE);
        this.fragment.getViewModel().clearSearchRecords();
    }

    ClearRecordsClickListener(SearchRecordFragment fragment) {
        this.fragment = fragment;
    }
}
