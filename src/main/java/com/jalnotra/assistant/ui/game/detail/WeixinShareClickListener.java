package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share button for WeChat chats; it goes through share, which checks the install first.
 */
final class WeixinShareClickListener implements View.OnClickListener {
    final ShareDialogFragment owner;

    @Override
    public final void onClick(View it) {
        ShareDialogFragment.shareVia(this.owner, SHARE_MEDIA.WEIXIN);
    }

    WeixinShareClickListener(ShareDialogFragment shareDialogFragment) {
        this.owner = shareDialogFragment;
    }
}
