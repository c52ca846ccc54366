/*
 * Click handler for the copy-link row of AboutAct: builds the current invite link through the
 * static bridge and puts it on the clipboard via ShareUtils.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import app.common.util.ShareUtils;

// 复制链接
final class CopyLinkClickListener implements View.OnClickListener {
    final AboutAct aboutAct;

    @Override
    public final void onClick(View view) {
        ShareUtils.copyToClipboard(this.aboutAct, AboutAct.access$getInviteLink(this.aboutAct));
    }

    CopyLinkClickListener(AboutAct act) {
        this.aboutAct = act;
    }
}
