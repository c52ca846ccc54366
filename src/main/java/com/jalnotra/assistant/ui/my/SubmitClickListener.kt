/*
 * Click handler that calls InviteFriendAct.submitInviteCode, where the submission is done.
 */
package com.jalnotra.assistant.ui.my

import android.view.View

class SubmitClickListener(
    private val activity: InviteFriendAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.submitInviteCode()
    }
}
