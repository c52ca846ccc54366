/*
 * A click listener that, on every click, asks ShareDialogFragment.shareVia to share through the
 * share library's SINA target for the fragment it was built with.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares the game to Sina Weibo.
 */
final class ShareClickListener implements View.OnClickListener {
    final ShareDialogFragment fragment;

    ShareClickListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ShareDialogFragment.shareVia(this.fragment, SHARE_MEDIA.SINA);
    }
}
