/*
 * Delivers each new download record list to its fragment.
 */
package com.jalnotra.assistant.ui.download;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RecordsObserver<T> implements Observer<T> {
    final DownloadRecordsFragment host;

    @Override
    public final void onChanged(T it) {
        List records = (List) it;
        // The loaded flag is set before the list is passed on, so onRecordsChanged already sees
        // the fragment as loaded.
        DownloadRecordsFragment.setLoaded(host, true);
        DownloadRecordsFragment.onRecordsChanged(host, records);
    }

    public RecordsObserver(DownloadRecordsFragment host) {
        this.host = host;
    }
}
