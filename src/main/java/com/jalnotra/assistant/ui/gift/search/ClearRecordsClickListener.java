/*
 * Click handler for the search-history fragment that empties the shown records and deletes the
 * stored ones through the activity-scoped view model.
 */
package com.jalnotra.assistant.ui.gift.search;

import androidx.lifecycle.ViewModelProviders;

import android.view.View;
import android.widget.RelativeLayout;

import app.common.ViewIds;
import com.velsavan.widget.FlowLayout;

final class ClearRecordsClickListener implements View.OnClickListener {

    final GiftSearchRecordFrag fragment;

    @Override
    public final void onClick(View it) {
        ((FlowLayout)this.fragment.requireView().findViewById(ViewIds.search_records)).removeAllViews();
        FlowLayout records = (FlowLayout)this.fragment.requireView().findViewById(ViewIds.search_records);
        // The container and its title are both hidden, so an empty history leaves no blank heading
        // behind.
        records.setVisibility(View.GONE);
        RelativeLayout title = (RelativeLayout)this.fragment.requireView().findViewById(ViewIds.search_records_title);
        title.setVisibility(View.GONE);
        // Scoped to the activity, so this is the same view model the result fragment uses;
        // deletion runs in the background after the views are already cleared.
        ViewModelProviders.of(this.fragment.requireActivity()).get(GiftSearchViewModel.class).clearRecords();
    }

    ClearRecordsClickListener(GiftSearchRecordFrag fragment) {
        this.fragment = fragment;
    }
}
