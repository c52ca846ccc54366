/*
 * Maps SHARE_MEDIA ordinals to the case numbers of GameShareDialog's not-installed message switch;
 * any medium not listed stays 0 and gets an empty message.
 */
package com.jalnotra.assistant.ui.game.play;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareMediaSwitchMap {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[SHARE_MEDIA.values().length];
		mapping[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 1;
		mapping[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
		mapping[SHARE_MEDIA.QZONE.ordinal()] = 3;
		mapping[SHARE_MEDIA.SINA.ordinal()] = 4;

		$EnumSwitchMapping$0 = mapping;
	}
}
