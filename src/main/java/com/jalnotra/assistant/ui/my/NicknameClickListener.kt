/*
 * Handles the save click on the nickname screen: the trimmed field is rejected with a toast when
 * it equals the old nickname. Otherwise it is recorded on the activity, the loading dialog is
 * shown and the view model is asked to apply the change.
 */
package com.jalnotra.assistant.ui.my

import android.view.View
import android.widget.EditText
import app.common.ViewIds
import app.common.util.ToastKt.showToast

class NicknameClickListener(
    private val activity: AlterNicknameAct,
    private val oldNickname: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val newNickname = activity.findViewById<EditText>(ViewIds.nickname_edit)!!.text.toString().trim()
        // Comparison happens after trimming, so " Bob " matches an old nickname of "Bob".
        if (newNickname == oldNickname) {
            showToast(activity, "新昵称与旧昵称相同")
            return
        }
        AlterNicknameAct.setNewNickname(activity, newNickname)
        activity.showLoadingDialog()
        AlterNicknameAct.getViewModel(activity).alterNickname(newNickname)
    }
}
