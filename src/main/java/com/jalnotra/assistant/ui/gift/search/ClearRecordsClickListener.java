package com.jalnotra.assistant.ui.gift.search;

import android.view.View;
import android.widget.RelativeLayout;

import app.common.ViewIds;
import com.velsavan.widget.FlowLayout;

final class ClearRecordsClickListener implements View.OnClickListener {

    final GiftSearchRecordFrag fragment;

    @Override
    public final void onClick(View it) {
        ((FlowLayout)this.fragment.findViewById(ViewIds.search_records)).removeAllViews();
        FlowLayout records = (FlowLayout)this.fragment.findViewById(ViewIds.search_records);
        records.setVisibility(8);
        RelativeLayout title = (RelativeLayout)this.fragment.findViewById(ViewIds.search_records_title);
        title.setVisibility(8);
        // Deletion of saved records runs off the main thread; the views are already hidden whether
        // or not it succeeds.
        GiftSearchRecordFrag.viewModelOf(this.fragment).clearRecords();
    }

    ClearRecordsClickListener(GiftSearchRecordFrag fragment) {
        this.fragment = fragment;
    }
}
