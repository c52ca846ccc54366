/*
 * On a long press, asks the adapter to show the delete dialog for the pressed row's holder,
 * passing the pressed view along, and returns true so the press counts as handled.
 */
package com.jalnotra.assistant.ui.download;

import android.view.View;

final class RecordLongClickListener implements View.OnLongClickListener {
    final DownloadRecordsAdapter adapter;
    final DownloadRecordItem holder;

    @Override
    public final boolean onLongClick(View v) {
        DownloadRecordsAdapter.showDeleteDialog(adapter, v, holder);
        return true;
    }

    RecordLongClickListener(DownloadRecordsAdapter adapter, DownloadRecordItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
