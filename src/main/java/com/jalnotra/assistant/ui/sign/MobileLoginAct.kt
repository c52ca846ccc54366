/*
 * Runs the phone-and-SMS-code login screen on top of SmsLoginViewModel. onCreate gives the two
 * buttons listener objects built around the activity, and observes five LiveData fields of the
 * view model with observers that also hold the activity. The companion functions pass an activity
 * instance to its private steps, so those helpers can ask for a code, submit the login, start the
 * resend countdown or complete a login. Input is trimmed and checked by SignInputValidator before
 * any view-model call, and the timer field lets onDestroy stop a running countdown.
 */
package com.jalnotra.assistant.ui.sign

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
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

/** 手机登录 */
class MobileLoginAct : ToolbarActivity() {

    /**
     * Assigned in onCreate; sendSmsCode and login read it, so neither may run before onCreate.
     */
    private lateinit var viewModel: SmsLoginViewModel

    /** 验证码计时器 */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_mobile_login)

        // The !! turns a missing view id in act_mobile_login into an immediate exception instead
        // of a silent null listener.
        findViewById<Button>(ViewIds.get_sms_code)!!.setOnClickListener(MobileLoginGetCodeClickListener(this))
        findViewById<Button>(ViewIds.login)!!.setOnClickListener(MobileLoginSubmitClickListener(this))

        // ViewModelProviders returns the same view model for this activity scope, so after a
        // rotation the new activity reattaches to the existing LiveData values.
        viewModel = ViewModelProviders.of(this).get(SmsLoginViewModel::class.java)
        viewModel.loading.observe(this, MobileLoginBooleanObserver(this))
        viewModel.message.observe(this, MobileLoginToastObserver(this))
        viewModel.result.observe(this, MobileLoginCompleteObserver(this))
        viewModel.toast.observe(this, MobileLoginErrorObserver(this))
        viewModel.userInfo.observe(this, MobileLoginUserInfoObserver(this))
    }

    override fun onDestroy() {
        // The safe call skips this when no code was ever requested; cancelling before super stops
        // further ticks from reaching a destroyed activity.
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
        // Trimming happens first, so surrounding spaces never reach the validator; when it returns
        // false, no request is sent.
        if (!SignInputValidator.validatePhone(this, mobile)) return

        viewModel.sendSmsCode(mobile)
    }

    /** 登录 */
    private fun login() {
        val mobile = findViewById<EditText>(ViewIds.mobile_edit)!!.text.toString().trim()
        val smsCode = findViewById<EditText>(ViewIds.sms_code_edit)!!.text.toString().trim()
        // The phone is checked before the code, so when both fields are bad, only the phone check
        // runs.
        if (!SignInputValidator.validatePhone(this, mobile)) return
        if (!SignInputValidator.validateCode(this, smsCode)) return
        // The trimmed SMS code is passed through PasswordEncoder.encode, and the result goes to
        // loginBySms as its password argument.
        val password = PasswordEncoder.encode(smsCode)

        viewModel.loginBySms(mobile, password)
    }

    private fun startCountdown() {
        showToast(this, "验证码发送成功，请注意查收")
        val btnGetSms = findViewById<Button>(ViewIds.get_sms_code)!!
        // Disabled so further taps cannot request another code while the countdown runs; nothing
        // in this class enables it again.
        btnGetSms.isEnabled = false
        // 60_000 ms in total with a 1000 ms interval gives roughly 60 ticks; the new timer
        // replaces whatever reference the field held.
        countDownTimer = RecoverPwdCountDownTimer(this, 60_000, 1000)
        countDownTimer?.start()
    }

    private fun onLoginSuccess(userInfo: UserInfo) {
        // The user is saved and LoginNotifier is told before HomeActivity starts, and finish()
        // then removes this screen from the back stack.
        UserPrefs.INSTANCE.saveUserInfo(userInfo)
        LoginNotifier.INSTANCE.notifyLogin()
        HomeActivity.start(this)
        finish()
    }

    companion object {
        /** 验证码发送成功 */
        @JvmStatic
        fun onSmsCodeSent(act: MobileLoginAct) {
            act.startCountdown()
        }

        /** 登录成功 */
        @JvmStatic
        fun onLoginSuccess(act: MobileLoginAct, userInfo: UserInfo) {
            act.onLoginSuccess(userInfo)
        }

        /** 获取验证码点击事件 */
        @JvmStatic
        fun onGetSmsClick(act: MobileLoginAct) {
            act.sendSmsCode()
        }

        /** 提交按钮点击事件 */
        @JvmStatic
        fun onLoginClick(act: MobileLoginAct) {
            act.login()
        }
    }
}
