/*
 * Forwards a row click to the adapter's handleDownloadClick together with that row's holder, so
 * the adapter acts on the record in that row.
 */
package com.jalnotra.assistant.ui.download;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {
    final DownloadRecordsAdapter adapter;
    final DownloadRecordItem holder;

    @Override
    public final void onClick(View v) {
        DownloadRecordsAdapter.handleDownloadClick(adapter, holder);
    }

    RecordClickListener(DownloadRecordsAdapter adapter, DownloadRecordItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
