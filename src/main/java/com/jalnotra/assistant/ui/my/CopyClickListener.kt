/*
 * Click handler tied to InviteFriendAct; all of its work happens in onClick, which reads the
 * screen rather than a stored value.
 */
package com.jalnotra.assistant.ui.my

import android.view.View
import android.widget.TextView
import app.common.ViewIds
import app.common.copyToClipboard

/** Copies this user's own invite code, as shown on the screen. */
class CopyClickListener(
    private val activity: InviteFriendAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The text is read at click time, so later changes on screen are picked up; !! throws if
        // invite_code is missing from the layout.
        copyToClipboard(activity, activity.findViewById<TextView>(ViewIds.invite_code)!!.text.toString())
    }
}
