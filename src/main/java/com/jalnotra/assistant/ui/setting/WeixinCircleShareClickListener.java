/*
 * Click handler for AboutAct's WEIXIN_CIRCLE row; it passes SHARE_MEDIA.WEIXIN_CIRCLE to
 * shareToMedia through the static bridge, which checks installation first.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

// 分享微信朋友圈
final class WeixinCircleShareClickListener implements View.OnClickListener {
    final AboutAct aboutAct;

    @Override
    public final void onClick(View view) {
        AboutAct.access$shareToMedia(this.aboutAct, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    WeixinCircleShareClickListener(AboutAct act) {
        this.aboutAct = act;
    }

}
