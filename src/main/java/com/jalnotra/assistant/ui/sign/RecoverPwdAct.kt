/*
 * Runs the password-recovery screen: the user enters a phone number, a new password and an SMS
 * code, and RecoverPwdViewModel sends them on. onCreate wires two buttons and five LiveData
 * observers, each built around the activity, and the companion functions pass an activity to its
 * private steps for requesting a code, submitting recovery and starting the resend countdown.
 * Success comes back through the view model's registerResult, which performRecoverPwd sets.
 */
package com.jalnotra.assistant.ui.sign

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.util.showSoftKeyboard
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ToolbarActivity

/** 找回密码Act */
class RecoverPwdAct : ToolbarActivity() {

    /**
     * Assigned in onCreate; the private request methods read it, so they depend on onCreate having
     * run.
     */
    private lateinit var viewModel: RecoverPwdViewModel

    /** 验证码计时器 */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_recover_pwd)

        findViewById<Button>(ViewIds.get_sms_code)!!.setOnClickListener(RecoverPwdGetCodeClickListener(this))
        findViewById<Button>(ViewIds.recover_pwd)!!.setOnClickListener(RecoverPwdSubmitClickListener(this))

        viewModel = ViewModelProviders.of(this).get(RecoverPwdViewModel::class.java)
        viewModel.loading.observe(this, RecoverPwdLoadingObserver(this))
        viewModel.message.observe(this, RecoverPwdMessageObserver(this))
        viewModel.result.observe(this, RecoverPwdResultObserver(this))
        viewModel.toast.observe(this, RecoverPwdErrorObserver(this))
        // performRecoverPwd writes PagingDefaults.instance here on success, so this observer is
        // the one that sees a completed recovery.
        viewModel.registerResult.observe(this, RecoverPwdSuccessObserver(this))
    }

    /** 显示软键盘 */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        findViewById<EditText>(ViewIds.mobile_edit)!!.showSoftKeyboard()
    }

    /** 发验证码 */
    private fun sendSmsCode() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        // Trimmed before validation; a false result returns without asking the view model for a
        // code.
        if (!SignInputValidator.validatePhone(this, mobile)) return

        viewModel.sendSmsCode(mobile)
    }

    /** 找回密码 */
    private fun recoverPwd() {
        // 手机号
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        // Checks run in the order phone, password, code, and the first failure stops the method,
        // so at most one message appears per tap.
        if (!SignInputValidator.validatePhone(this, mobile)) return
        // 密码
        val password = findViewById<EditText>(ViewIds.pwd_edit)!!.text.toString().trim()
        // The password is trimmed first, so a field of only spaces counts as empty and shows this
        // prompt.
        if (TextUtils.isEmpty(password)) {
            showToast(this, "请输入新密码")
            return
        }
        /* 手机验证码 */ val smsCode = findViewById<EditText>(ViewIds.sms_code_edit)!!.text.toString().trim()
        if (!SignInputValidator.validateCode(this, smsCode)) return

        // Unlike the code fields, the new password is passed exactly as trimmed, with no encoding
        // step here.
        viewModel.recoverPwd(mobile, password, smsCode)
    }

    /** 开启计时器 */
    private fun startCountdown() {
        showToast(this, "验证码发送成功，请注意查收!")
        val btnGetSms = findViewById<Button>(ViewIds.get_sms_code)!!
        // Disabled to block repeat requests during the countdown; nothing in this class enables it
        // again.
        btnGetSms.isEnabled = false
        // 60_000 ms with 1000 ms ticks gives roughly 60 ticks before the timer finishes.
        countDownTimer = RecoverPwdCountDownTimer(this, 60_000, 1000)
        countDownTimer?.start()
    }

    companion object {
        /** 验证码发送成功 */
        @JvmStatic
        fun onSmsCodeSent(act: RecoverPwdAct) {
            act.startCountdown()
        }

        /** 提交找回密码 */
        @JvmStatic
        fun onRecoverClick(act: RecoverPwdAct) {
            act.recoverPwd()
        }

        /** 获取验证码 */
        @JvmStatic
        fun onGetSmsClick(act: RecoverPwdAct) {
            act.sendSmsCode()
        }
    }
}
