/*
 * Login screen that checks the account and password fields, sends the encoded password through
 * LoginViewModel, and reacts to that view model's loading, error and user-info LiveData. QQ and
 * WeChat login go through UMShareAPI, whose results reach platformListener; activity results must
 * be forwarded to it, and it is released in onDestroy. A received UserInfo counts as a successful
 * login: it is saved and announced, and the home screen replaces this one.
 */
package com.jalnotra.assistant.ui.sign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.Observer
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
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginActivity : ToolbarActivity() {
    private lateinit var mViewModel: LoginViewModel;
    /**
     * One listener receives the platform-info results for both the QQ and the WeChat request.
     */
    private val platformListener = LoginAuthListener(this)

    private fun performLogin() {
        val username = findViewById<EditText>(ViewIds.username_edit)!!.text.toString().trim()
        val password = findViewById<EditText>(ViewIds.password_edit)!!.text.toString().trim()
        // Fields are trimmed before checking, so an account of only spaces counts as empty; the
        // account is checked first, so with both fields empty only the account prompt appears.
        if (username.isEmpty()) {
            showToast(this, "请输入用户账号")
            return;
        }
        if (password.isEmpty()) {
            showToast(this, "请输入密码")
            return;
        }
        // Only the encoded password leaves the activity; the result comes back later through the
        // LiveData observed in onCreate.
        mViewModel.login(username, PasswordEncoder.encode(password))
    }

    private fun startQqLogin() {
        val platform = SHARE_MEDIA.QQ
        UMShareAPI.get(this).getPlatformInfo(this, platform, platformListener)
    }

    private fun startWeChatLogin() {
        val platform = SHARE_MEDIA.WEIXIN
        UMShareAPI.get(this).getPlatformInfo(this, platform, platformListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to UMShareAPI so the authorization started by getPlatformInfo can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_login)
        findViewById<Button>(ViewIds.login)!!.setOnClickListener {
            performLogin()
        }

        findViewById<ImageButton>(ViewIds.qq_login)!!.setOnClickListener {
            startQqLogin()
        }
        findViewById<ImageButton>(ViewIds.wx_login)!!.setOnClickListener {
            startWeChatLogin()
        }
        findViewById<ImageButton>(ViewIds.mobile_login)!!.setOnClickListener {
            MobileLoginLauncher(this@LoginActivity).invoke()
        }
        findViewById<Button>(ViewIds.recover_pwd)!!.setOnClickListener {
            RecoverPwdLauncher(this@LoginActivity).invoke()
        }
        findViewById<CheckBox>(ViewIds.pwd_toggle)!!.setOnCheckedChangeListener(
            LoginPasswordVisibilityListener(this)
        )
        // mViewModel is lateinit, but performLogin runs only from a click, which cannot happen
        // before onCreate has assigned it here.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        mViewModel.loading.observe(this, LoginLoadingObserver(this))
        mViewModel.getLoginError.observe(this, LoginToastObserver(this))
        // Any UserInfo emitted here is treated as a completed login.
        mViewModel.getUserInfo.observe(this, Observer<UserInfo> { handleLoginSuccess(it) })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        val shareAPI = UMShareAPI.get(this)
        // Releases the UMShareAPI instance obtained for this activity once the screen is
        // destroyed.
        shareAPI.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Register opens the registration screen, and the selection is still passed on to the
        // superclass.
        if (item.itemId == R.id.register) {
            RegisterLauncher(this@LoginActivity).invoke()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after creation completes, putting focus and the keyboard on the account field.
        findViewById<EditText>(ViewIds.username_edit)!!.showSoftKeyboard()
    }

    /**
     * The user info is stored before listeners are notified and the home screen starts, and finish
     * then removes the login screen from the back stack.
     */
    private fun handleLoginSuccess(info: UserInfo) {
        UserPrefs.INSTANCE.saveUserInfo(info)
        LoginNotifier.INSTANCE.notifyLogin()
        HomeActivity.start(this@LoginActivity)
        finish()
    }

    companion object {
        /** Opens the login screen. */
        @JvmStatic
        fun start(ctx: Activity) {
            LoginLauncher(ctx).invoke()
        }

    }
}
