/*
 * Passes every broadcast it receives to the owning download service, whatever the broadcast's
 * action or extras.
 */
package com.jalnotra.assistant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadActionReceiver extends BroadcastReceiver {
    final AppDownloadService service;

    DownloadActionReceiver(AppDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context and intent are never read, so any broadcast this receiver is registered for
        // triggers the same handling.
        service.handleDownloadAction();
    }
}
