/*
 * Screen where the user binds a mobile number: one button requests an SMS code and another submits
 * the number with the code. Both paths read the trimmed mobile field and validate it before
 * calling the view model. Outcomes come back through the smsResult and bindResult observers
 * registered in onCreate. startSmsCountdown disables the code button and runs a 60-second timer,
 * which onDestroy cancels.
 */
package com.jalnotra.assistant.ui.my

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.util.showSoftKeyboard
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.jalnotra.assistant.ui.sign.SignInputValidator

class BindMobileAct : ToolbarActivity() {

    private lateinit var mViewModel: BindMobileViewModel
    private var smsTimer: CountDownTimer? = null
    /**
     * Assigned only in bindMobile after both checks pass; being lateinit, reading it before any
     * bind has been submitted throws.
     */
    internal lateinit var mPendingBindMobile: String

    internal fun bindMobile() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        val sms = findViewById<EditText>(ViewIds.sms_code_edit)!!.text.toString().trim()
        // Each check returns before the loading dialog is shown, so an invalid number or code
        // starts no request and leaves no dialog open.
        if (!SignInputValidator.validatePhone(this, mobile)) return
        if (!SignInputValidator.validateCode(this, sms)) return
        mPendingBindMobile = mobile
        showLoadingDialog()
        mViewModel.bindMobile(mobile, sms)
    }

    internal fun requestSmsCode() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        if (!SignInputValidator.validatePhone(this, mobile)) return
        showLoadingDialog()
        mViewModel.getSMSCode(mobile)
    }

    internal fun startSmsCountdown() {
        showToast(this, "验证码发送成功，请注意查收")
        findViewById<Button>(ViewIds.get_sms_code)!!.isEnabled = false
        // 60 s countdown, ticking once per second
        smsTimer = SmsCountdownTimer(this, 60000L, 1000)
        smsTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind_mobile)
        findViewById<Button>(ViewIds.get_sms_code)!!.setOnClickListener(SendSmsClickListener(this))
        findViewById<Button>(ViewIds.bind_mobile)!!.setOnClickListener(BindMobileClickListener(this))
        // The view model is created before its streams are observed; the click listeners only
        // reach mViewModel on a click, after onCreate has assigned it.
        mViewModel = ViewModelProviders.of(this).get(BindMobileViewModel::class.java)
        mViewModel.smsResult.observe(this, SmsSentObserver(this))
        mViewModel.bindResult.observe(this, BindResultObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown from ticking against a destroyed screen; smsTimer is still
        // null if no code was ever sent.
        smsTimer?.cancel()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        findViewById<EditText>(ViewIds.mobile_edit)!!.showSoftKeyboard()
    }
}
