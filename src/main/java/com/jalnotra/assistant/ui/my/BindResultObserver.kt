/*
 * Any value first hides the loading dialog. An error ends with a toast and leaves the screen open
 * for another try, and every non-error result counts as success, loading and empty states
 * included.
 */
package com.jalnotra.assistant.ui.my

import android.app.Activity
import androidx.lifecycle.Observer
import app.common.prefs.UserPrefs
import app.common.resource.Resource

/**
 * Closes the loading dialog. On success the bound number is stored and the screen closes with
 * RESULT_OK, so the profile reads the new number back from UserPrefs.
 */
class BindResultObserver(
    private val activity: BindMobileAct
) : Observer<Resource<Any>> {
    override fun onChanged(result: Resource<Any>) {
        activity.hideLoading()
        if (result is Resource.Error) {
            activity.showToast(result.errorMsg)
            return
        }
        activity.showToast("绑定成功")
        UserPrefs.INSTANCE.updateMobile(activity.mPendingBindMobile)
        // RESULT_OK is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
