/*
 * Starts the QR code save flow on a long press and returns true to consume the event, so no click
 * follows.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

final class SaveQrLongClickListener implements View.OnLongClickListener {
    final FollowWeChatAct activity;

    @Override
    public final boolean onLongClick(View view) {
        FollowWeChatAct.saveQrCode(this.activity);
        return true;
    }

    SaveQrLongClickListener(FollowWeChatAct followWeChatAct) {
        this.activity = followWeChatAct;
    }
}
