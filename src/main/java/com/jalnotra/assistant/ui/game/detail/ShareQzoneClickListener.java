/*
 * Click handler on the share dialog that shares through Qzone by passing SHARE_MEDIA.QZONE to the
 * dialog's shareVia helper.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareQzoneClickListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    ShareQzoneClickListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogFragment.shareVia(this.fragment, SHARE_MEDIA.QZONE);
    }
}
