/*
 * The holder is chosen once per creation from the stored current user's mobile, and an empty
 * mobile counts the same as a null one. After that the activity only forwards its lifecycle and
 * the submit click to the holder.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.os.Bundle
import android.widget.Button
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ToolbarActivity

/**
 * 修改密码. With a bound mobile the password is reset by SMS code, otherwise by the old password.
 * A successful change finishes with RESULT_OK.
 */
class AlterPasswordAct : ToolbarActivity() {

    private lateinit var mHolder: PasswordViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_alter_password)
        val mobile = UserPrefs.INSTANCE.currentUser.mobile
        mHolder = if (mobile.isNullOrEmpty()) OfOldPwdPresenter(this) else AlterPasswordPresenter(this)
        // initData, which onPostCreate calls, depends on this call having already set up the
        // holder's views.
        mHolder.onCreate()
        findViewById<Button>(R.id.submit)!!.setOnClickListener { mHolder.submit() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mHolder.initData()
    }

    override fun onDestroy() {
        mHolder.onDestroy()
        super.onDestroy()
    }
}
