/*
 * Click listener for the WEIXIN_CIRCLE share button. Each click runs the fragment's share for that
 * platform, which first checks that the app is installed.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinCircleShareClickListener implements View.OnClickListener {
    final ShareDialogFragment owner;

    @Override
    public final void onClick(View it) {
        ShareDialogFragment.shareVia(this.owner, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    WeixinCircleShareClickListener(ShareDialogFragment shareDialogFragment) {
        this.owner = shareDialogFragment;
    }
}
