package com.jalnotra.assistant.ui.game.search;

import android.view.View;
import android.widget.RelativeLayout;

import com.velsavan.widget.FlowLayout;

import app.common.ViewIds;
import app.common.log.Logger;

/**
 * Empties the record views before the stored records are deleted, so the screen does not wait on
 * the deletion.
 */
final class ClearRecordsClickListener implements View.OnClickListener {
    final SearchRecordFragment fragment;

    @Override
    public final void onClick(View v) {
        Logger.log("SearchRecordFrag", "onContentViewCreated: 清除搜索历史记录");
        ((FlowLayout) this.fragment.requireView().findViewById(ViewIds.search_records)).removeAllViews();
        View searchRecords = (FlowLayout) this.fragment.requireView().findViewById(ViewIds.search_records);
        // 8 is View.GONE, which hides the views and frees their space.
        searchRecords.setVisibility(8);
        View searchRecordsTitle = (RelativeLayout) this.fragment.requireView().findViewById(ViewIds.search_records_title);
        searchRecordsTitle.setVisibility(8);
        this.fragment.getViewModel().clearSearchRecords();
    }

    ClearRecordsClickListener(SearchRecordFragment fragment) {
        this.fragment = fragment;
    }
}
