package com.jalnotra.assistant.ui.my

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProviders
import app.common.util.showSoftKeyboard
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.jalnotra.assistant.ui.sign.SignInputValidator
import kotlinx.android.synthetic.main.act_bind_mobile.*

class BindMobileAct : ToolbarActivity() {

    private lateinit var mViewModel: BindMobileViewModel
    private var smsTimer: CountDownTimer? = null
    // Set only after both inputs validate, just before the bind request, so it holds the number
    // that request was sent with.
    private lateinit var mPendingBindMobile: String

    private fun bindMobile() {
        val mobile = mobile_edit.text.toString().trim()
        val sms = sms_code_edit.text.toString().trim()
        if (!SignInputValidator.validatePhone(this, mobile)) return
        if (!SignInputValidator.validateCode(this, sms)) return
        // Remembered here because the bind result arrives later through the observer, which no
        // longer has the typed text.
        mPendingBindMobile = mobile
        showLoadingDialog()
        mViewModel.bindMobile(mobile, sms)
    }

    private fun requestSmsCode() {
        val mobile = mobile_edit.text.toString().trim()
        if (!SignInputValidator.validatePhone(this, mobile)) return
        showLoadingDialog()
        mViewModel.getSMSCode(mobile)
    }

    private fun startSmsCountdown() {
        showToast(this, "验证码发送成功，请注意查收")
        // Disabled before the timer starts so a second tap cannot start another countdown.
        get_sms_code.isEnabled = false
        // 60 s countdown, ticking once per second
        smsTimer = SmsCountdownTimer(this, 60000L, 1000)
        smsTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind_mobile)
        get_sms_code.setOnClickListener(SendSmsClickListener(this))
        bind_mobile.setOnClickListener(BindMobileClickListener(this))
        mViewModel = ViewModelProviders.of(this).get(BindMobileViewModel::class.java)
        mViewModel.smsResult.observe(this, SmsSentObserver(this))
        mViewModel.bindResult.observe(this, BindResultObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so the countdown never ticks after the activity is destroyed.
        smsTimer?.cancel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mobile_edit.showSoftKeyboard()
    }
}
