/*
 * Click handler on the share dialog that shares through QQ by passing SHARE_MEDIA.QQ to the
 * dialog's shareVia helper.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareQqClickListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    ShareQqClickListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogFragment.shareVia(this.fragment, SHARE_MEDIA.QQ);
    }
}
