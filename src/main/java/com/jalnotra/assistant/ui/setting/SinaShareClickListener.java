/*
 * Click handler for AboutAct's SINA row; it passes SHARE_MEDIA.SINA to shareToMedia through the
 * static bridge, which checks installation first.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 分享新浪微博
final class SinaShareClickListener implements View.OnClickListener {
    final AboutAct aboutAct;

    @Override
    public final void onClick(View view) {
        AboutAct.access$shareToMedia(this.aboutAct, SHARE_MEDIA.SINA);
    }

    SinaShareClickListener(AboutAct act) {
        this.aboutAct = act;
    }

}
