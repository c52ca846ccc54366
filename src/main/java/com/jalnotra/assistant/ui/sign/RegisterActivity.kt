/*
 * Runs the registration screen, where a phone number and an SMS code are submitted through
 * RegisterViewModel. onCreate wires the code button, the submit button and the agreement text to
 * listener objects built around the activity, and observes five LiveData fields with observers
 * that also hold it. The companion functions pass an activity to its private steps for requesting
 * a code, registering, starting the resend countdown and finishing a successful registration.
 * Input is trimmed and validated before any view-model call, and onDestroy cancels the countdown
 * through the stored timer.
 */
package com.jalnotra.assistant.ui.sign

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.crypto.PasswordEncoder
import app.install.LoginNotifier
import app.common.prefs.UserPrefs
import app.common.util.showSoftKeyboard
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.jalnotra.assistant.ui.home.HomeActivity

/** 注册 */
class RegisterActivity : ToolbarActivity() {

    /**
     * Assigned in onCreate; sendSmsCode and register read it, so they must not run before
     * onCreate.
     */
    private lateinit var viewModel: RegisterViewModel

    /** 验证码计时器 */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_register)

        findViewById<Button>(ViewIds.get_sms_code)!!.setOnClickListener(RegisterClickListener(this))
        findViewById<Button>(ViewIds.register)!!.setOnClickListener(RegisterSubmitClickListener(this))
        findViewById<TextView>(ViewIds.agreement)!!.setOnClickListener(RegisterAgreementClickListener(this))

        viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        viewModel.loading.observe(this, RegisterLoadingObserver(this))
        viewModel.message.observe(this, RegisterMessageObserver(this))
        viewModel.result.observe(this, RegisterResultObserver(this))
        viewModel.toast.observe(this, RegisterErrorObserver(this))
        // performRegister writes the server's user data here, so this observer is the one that
        // sees a finished registration.
        viewModel.userInfo.observe(this, RegisterUserInfoObserver(this))
    }

    override fun onDestroy() {
        // Null when no code was requested, so the safe call does nothing; cancelling first keeps
        // ticks from reaching a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /** 显示软键盘 */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        findViewById<EditText>(ViewIds.mobile_edit)!!.showSoftKeyboard()
    }

    /** 发验证码 */
    private fun sendSmsCode() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        if (!SignInputValidator.validatePhone(this, mobile)) return

        // This screen's view model exposes getSMSCode rather than the sendSmsCode name used on the
        // other sign screens.
        viewModel.getSMSCode(mobile)
    }

    /** 提交注册 */
    private fun register() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        // The phone is validated before the code field is even read, so a bad phone stops the
        // method first.
        if (!SignInputValidator.validatePhone(this, mobile)) return
        val smsCode = findViewById<EditText>(ViewIds.sms_code_edit)!!.text.toString().trim()
        if (!SignInputValidator.validateCode(this, smsCode)) return

        // The trimmed SMS code is encoded and sent to register as the password argument.
        val password = PasswordEncoder.encode(smsCode)
        viewModel.register(mobile, password)
    }

    private fun startCountdown() {
        showToast(this, "验证码发送成功，请注意查收！")
        val btnGetSms = findViewById<Button>(ViewIds.get_sms_code)!!
        // Disabled to stop repeat code requests while counting down; nothing in this class enables
        // it again.
        btnGetSms.isEnabled = false
        // 60_000 ms in total with a 1000 ms interval gives roughly 60 ticks; the new timer
        // replaces any earlier reference.
        countDownTimer = RegisterCountDownTimer(this, 60_000, 1000)
        countDownTimer?.start()
    }

    /** 注册成功 */
    private fun onLoginSuccess(userInfo: UserInfo) {
        // The user is saved and LoginNotifier is told before HomeActivity opens, and finish()
        // drops the registration screen from the back stack.
        UserPrefs.INSTANCE.saveUserInfo(userInfo)
        LoginNotifier.INSTANCE.notifyLogin()
        HomeActivity.start(this)
        finish()
    }

    companion object {
        /** 验证码发送成功 */
        @JvmStatic
        fun onSmsCodeSent(act: RegisterActivity) {
            act.startCountdown()
        }

        /** 注册成功 */
        @JvmStatic
        fun onLoginSuccess(act: RegisterActivity, userInfo: UserInfo) {
            act.onLoginSuccess(userInfo)
        }

        /** 获取验证码点击事件 */
        @JvmStatic
        fun onGetSmsClick(act: RegisterActivity) {
            act.sendSmsCode()
        }

        /** 提交按钮点击事件 */
        @JvmStatic
        fun onRegisterClick(act: RegisterActivity) {
            act.register()
        }
    }
}
