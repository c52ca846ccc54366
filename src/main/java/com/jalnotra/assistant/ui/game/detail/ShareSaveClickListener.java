/*
 * Copies the dialog's share URL to the clipboard and then closes the dialog.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Context;
import android.view.View;

import app.common.util.ShareUtils;

final class ShareSaveClickListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    ShareSaveClickListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.getContext();
        // The copy is skipped when the fragment has no context, but dismiss runs in both cases.
        if (context != null) {
            ShareUtils.copyToClipboard(context, ShareDialogFragment.shareUrlOf(this.fragment));
        }
        this.fragment.dismiss();
    }
}
