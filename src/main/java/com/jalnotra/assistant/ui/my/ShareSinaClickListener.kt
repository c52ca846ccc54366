/*
 * Click handler that passes SHARE_MEDIA.SINA to InviteFriendAct.shareViaPlatform, which does the
 * sharing.
 */
package com.jalnotra.assistant.ui.my

import android.view.View
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareSinaClickListener(
    private val activity: InviteFriendAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.shareViaPlatform(SHARE_MEDIA.SINA)
    }
}
