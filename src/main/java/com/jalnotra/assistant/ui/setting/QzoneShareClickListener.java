/*
 * Click handler for AboutAct's QZONE row; it passes SHARE_MEDIA.QZONE to shareToMedia through the
 * static bridge, which checks installation first.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 分享QQ空间
final class QzoneShareClickListener implements View.OnClickListener {
    final AboutAct aboutAct;

    @Override
    public final void onClick(View view) {
        AboutAct.access$shareToMedia(this.aboutAct, SHARE_MEDIA.QZONE);
    }

    QzoneShareClickListener(AboutAct act) {
        this.aboutAct = act;
    }

}
