/*
 * Click handler tied to InviteFriendAct; the link is fetched from getInviteShareLink on every
 * click and never kept here.
 */
package com.jalnotra.assistant.ui.my

import android.view.View
import app.common.copyToClipboard

/** Copies the same per-user invite link that the share buttons send. */
class CopyLinkClickListener(
    private val activity: InviteFriendAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        copyToClipboard(activity, activity.getInviteShareLink())
    }
}
