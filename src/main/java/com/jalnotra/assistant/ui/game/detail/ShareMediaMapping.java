/*
 * Maps the ordinals of WEIXIN_CIRCLE, WEIXIN, QZONE and SINA to case numbers 1 to 4; the entry for
 * every other platform stays 0.
 */
package com.jalnotra.assistant.ui.game.detail;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareMediaMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SHARE_MEDIA.values().length];
        $EnumSwitchMapping$0 = mapping;
        mapping[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 1;
        $EnumSwitchMapping$0[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
        $EnumSwitchMapping$0[SHARE_MEDIA.QZONE.ordinal()] = 3;
        $EnumSwitchMapping$0[SHARE_MEDIA.SINA.ordinal()] = 4;
    }
}
