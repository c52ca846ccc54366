/*
 * Only Resource.Error counts as failure. Success and Nil both show the success toast, set
 * RESULT_OK and finish, so a successful response with no data still closes the screen.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.app.Activity
import androidx.lifecycle.Observer
import app.common.resource.Resource

/** Closes the loading dialog; a changed password finishes the screen with RESULT_OK. */
class ResultFinishObserver(
    private val activity: AlterPasswordAct
) : Observer<Resource<Any?>> {
    override fun onChanged(result: Resource<Any?>) {
        activity.hideLoading()
        if (result is Resource.Error) {
            activity.showToast(result.errorMsg)
            return
        }
        activity.showToast("密码修改成功")
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
