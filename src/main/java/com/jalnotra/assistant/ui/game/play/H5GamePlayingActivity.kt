/*
 * Runs a browser-based game in a com.tencent.smtt WebView. onCreate reads the Game from the intent
 * and builds a URL carrying the app id, session id and user id. It then configures the WebView,
 * loads that URL with an MD5 sign header and adds a floating window. onNewIntent repeats the parse
 * and load in the same WebView, and onDestroy tears everything down before firing a refresh
 * notification.
 */
package com.jalnotra.assistant.ui.game.play

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import app.common.tools.EncryptUtils
import app.common.log.Logger
import app.common.prefs.UserPrefs
import app.common.util.FragmentTransitionsKt.overrideLeftTransition
import app.common.util.ToastKt.showToast
import app.install.RefreshNotifier
import com.jalnotra.assistant.R
import com.jalnotra.assistant.app.requireLogin
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.ui.base.ExitableActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class H5GamePlayingActivity : ExitableActivity() {

    private lateinit var mRoot: ViewGroup
    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mFloater: FloatingWindow
    private lateinit var mExtraGame: Game

    private lateinit var mUrl: String

    /**
     * Starts at 0, so the first back press is always far outside the 1500 ms window and only shows
     * the hint.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Reads mExtraGame, so that must be assigned first. The base comes from the https or http
     * string resource and is followed by, for example, appid=42&sessionid=S&userid=7.
     */
    private fun buildUrl(appId: String): String {
        val user = UserPrefs.INSTANCE.currentUser

        return StringBuilder().apply {
            if (mExtraGame.isSupportHttps) {
                append(getString(R.string.h5_base_url_https))
            } else {
                append(getString(R.string.h5_base_url_http))
            }

            append("appid=$appId")
            append("&sessionid=${user.sessionId}")
            append("&userid=${user.uid}")
        }.toString().removeSuffix("&")
    }

    private fun buildSignHeaders(appId: String): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        val user = UserPrefs.INSTANCE.currentUser
        // The sign is the lowercase hex MD5 of app id, session id and user id joined with a fixed
        // suffix, in that order.
        val sign = "${appId}${user.sessionId}${user.uid}YOUR_SIGN_SECRET"
        headers["sign"] = EncryptUtils.encryptMD5ToString(sign).lowercase()

        Logger.debug("H5GamePlayAct", "encryptSignHeader: ${headers["sign"]}")

        return headers
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        //基本配置
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.databaseEnabled = false

        //缩放适配
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        //其他细节操作
        settings.loadsImagesAutomatically = true  //支持自动加载图片
        settings.setSupportZoom(false) //不支持缩放
        settings.displayZoomControls = false  //隐藏缩放控件

        //缓存
        settings.setAppCacheEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT// 根据cache-control决定是否从网络上取数据。

        //Client
        mWebView.webViewClient = GamePlayWebViewClient(this)
        mWebView.webChromeClient = GamePlayChromeClient(this)
    }

    /**
     * Other classes reach this through openDetailDialog, and the dialog's actions go to a
     * DialogActionHandler bound to this activity.
     */
    private fun showDetailDialog() {
        val dialog = GameShareDialog.newInstance(mExtraGame)
        dialog.setListener(DialogActionHandler(this))
        dialog.show(supportFragmentManager)
    }

    fun reloadWebView() {
        mWebView.reload()
    }

    /**
     * A second press within 1500 ms leaves. Presses at 10000 and 11200 ms differ by 1200, so the
     * floating view is removed and the activity goes back. A press at 12000 would differ by 2000,
     * so it only shows the hint and restarts the window.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime < 1500) {
            mFloater.removeFloatingView()
            super.onBackPressed()
        } else {
            lastBackPressTime = now
            showToast(this, R.string.home_exit_hint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The game must be parsed before buildUrl, which reads mExtraGame.
        mExtraGame = parseGame(intent)
        val appId = mExtraGame.appId
        mUrl = buildUrl(appId)

        if (mExtraGame.isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.act_h5_game_play)

        mRoot = findViewById(R.id.root)!!
        mWebView = findViewById(R.id.web_view)!!
        mProgressBar = findViewById(R.id.progress)!!
        // Settings and clients are applied before loadUrl, so they take effect for the first load.
        initWebView()
        mWebView.loadUrl(mUrl, buildSignHeaders(mExtraGame.appId))

        mFloater = FloatingWindow(this)
        mFloater.setClickListener(FloatingClickListener(this))
        mFloater.addFloatingView()
    }

    override fun onDestroy() {
        // The WebView is detached from its parent and its child views are removed before it is
        // destroyed.
        mRoot.removeView(mWebView)
        mWebView.removeAllViews()
        mWebView.destroy()

        mFloater.removeFloatingView()

        RefreshNotifier.INSTANCE.notifyRefresh()

        super.onDestroy()
    }

    /**
     * Replaces the current game with the one in the new intent and loads its URL, with a fresh
     * sign header, in the same WebView.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mExtraGame = parseGame(intent)
        mUrl = buildUrl(mExtraGame.appId)
        mWebView.loadUrl(mUrl, buildSignHeaders(mExtraGame.appId))
    }

    override fun onPause() {
        super.onPause()
        // JavaScript timers are paused while the activity is in the background and resumed in
        // onResume.
        mWebView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        mWebView.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        mWebView.stopLoading()
    }

    /**
     * Prefers the parcelable Game under GAME. Otherwise it builds one from the single extras,
     * using empty strings, a gift count of 0 and orientation 1 for any absent extra.
     */
    private fun parseGame(intent: Intent): Game {
        var game: Game? = null

        //normal parse
        intent.getParcelableExtra<Game>("GAME")?.let {
            game = it
        }

        if (game == null) {
            game = Game().apply {
                appId = intent.getStringExtra("GAME_APP_ID") ?: ""
                name = intent.getStringExtra("GAME_APP_NAME") ?: ""
                icon = intent.getStringExtra("GAME_APP_ICON") ?: ""
                giftCount = intent.getIntExtra("GAME_APP_GIFT_COUNT", 0)
                orientation = intent.getIntExtra("GAME_APP_ORIENTATION", 1)
                downloadUrl = intent.getStringExtra("GAME_APP_DOWNLOADURL") ?: ""
            }
        }

        return game!!
    }


    companion object {
        @JvmStatic fun getExtraGame(act: H5GamePlayingActivity) = act.mExtraGame
        @JvmStatic fun getProgressBar(act: H5GamePlayingActivity) = act.mProgressBar
        @JvmStatic fun openDetailDialog(act: H5GamePlayingActivity) = act.showDetailDialog()

        /**
         * Starts nothing unless requireLogin returns true. The game goes under GAME, the key
         * parseGame reads first.
         */
        fun start(ctx: Activity, game: Game) {
            if (ctx.requireLogin()) {
                ctx.startActivity(Intent(ctx, H5GamePlayingActivity::class.java).apply {
                    putExtra("GAME", game)
                })
                overrideLeftTransition(ctx)
            }
        }

    }

}
