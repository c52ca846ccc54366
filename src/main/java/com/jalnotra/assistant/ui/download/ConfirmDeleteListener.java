/*
 * Handles the delete confirmation click. It ignores which button was pressed and asks the download
 * manager singleton, obtained with the application context, to delete the holder's record by its
 * URL and filename.
 */
package com.jalnotra.assistant.ui.download;

import android.content.DialogInterface;

import app.common.AppContext;

import com.jalnotra.assistant.download.DownloadManager2;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DownloadRecordItem holder;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManager2.companion.getInstance(AppContext.get())
                .delete(holder.getRecord().getUrl(), holder.getRecord().getFilename());
    }

    ConfirmDeleteListener(DownloadRecordItem holder) {
        this.holder = holder;
    }
}
