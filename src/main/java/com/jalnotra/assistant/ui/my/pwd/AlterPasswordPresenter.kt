/*
 * Drives the change-password-by-SMS form. onCreate inflates the stub layout, wires the code button
 * and the visibility toggle, and observes the OfMobileViewModel, while submit validates the input
 * and asks the view model to change the password. Helper listeners and observers receive this
 * presenter and reach its internal views, view model and startCountdown. onCreate must run before
 * any other method, because the views and the view model are lateinit.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.os.CountDownTimer
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.crypto.PasswordEncoder
import app.common.prefs.UserPrefs
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.sign.SignInputValidator

class AlterPasswordPresenter(
    internal val activity: AlterPasswordAct
) : PasswordViewHolder {
    private lateinit var mRoot: View
    internal lateinit var mGetSMSCodeBtn: Button
    private lateinit var mSMSCodeEdit: EditText
    internal lateinit var mPwdEdit: EditText
    private lateinit var mPwdCleartextToggle: CheckBox
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        mRoot = activity.findViewById<ViewStub>(R.id.of_mobile_stub)!!.inflate()
        mRoot.findViewById<TextView>(R.id.bound_mobile)!!.text =
            UserPrefs.INSTANCE.currentUser.mobile

        mGetSMSCodeBtn = mRoot.findViewById(R.id.get_sms_code)!!
        mSMSCodeEdit = mRoot.findViewById(R.id.sms_code_edit)!!
        mPwdEdit = mRoot.findViewById(R.id.pwd_edit)!!
        mPwdCleartextToggle = mRoot.findViewById(R.id.pwd_toggle)!!

        mPwdCleartextToggle.setOnCheckedChangeListener(PasswordVisibilityToggle(this))
        mGetSMSCodeBtn.setOnClickListener(SendCodeClickListener(this))
        // The view model is scoped to the activity, so it survives configuration changes along
        // with it.
        mViewModel = ViewModelProviders.of(activity).get(OfMobileViewModel::class.java)
        mViewModel.resetCodeLive.observe(activity, ResultLoadingObserver(this))
        mViewModel.result.observe(activity, ResultFinishObserver(activity))
    }

    override fun onDestroy() {
        // Stops any running countdown; the timer is null when startCountdown was never called.
        countDownTimer?.cancel()
    }

    internal lateinit var mViewModel: OfMobileViewModel

    internal fun startCountdown() {
        showToast(activity, "验证码发送成功，请注意查收")
        mGetSMSCodeBtn.isEnabled = false
        // 60000 ms with 1000 ms ticks gives a 60-second countdown in one-second steps.
        countDownTimer = ValidateCodeTimer(this, 60000, 1000).apply { start() }
    }

    override fun submit() {
        val code = mSMSCodeEdit.text.toString().trim()
        val pwd = mPwdEdit.text.toString().trim()
        if (!SignInputValidator.validateCode(activity, code)) {
            return
        }
        if (pwd.isEmpty()) {
            showToast(activity, "请输入新密码")
            return
        }
        // Length is checked after trimming, so "  abc12 " counts as 5 characters and is rejected.
        if (pwd.length < 6) {
            showToast(activity, "新密码不得小于6位")
            return
        }
        activity.showLoadingDialog()
        // The password is encoded here, so the view model and the API only ever see the encoded
        // form.
        mViewModel.alterPassword(code, PasswordEncoder.encode(pwd))
    }

    override fun initData() {

    }
}
