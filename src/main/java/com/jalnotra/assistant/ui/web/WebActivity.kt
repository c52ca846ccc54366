/*
 * Hosts a WebView that opens a URL taken from the launching intent or restored from saved state,
 * with toolbar actions to reload and close. Page navigations go through handleUrlLoad, which sends
 * APK links to the system download manager, opens alipays and weixin links in external apps, and
 * loads everything else in place. Downloads started by the page follow a similar split. Back steps
 * through the WebView history first and only then closes the activity, opening the home screen
 * first when the launch came from splash or carried an IntentUrl extra.
 */
package com.jalnotra.assistant.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.common.log.Logger
import app.common.util.FragmentTransitionsKt.overrideLeftTransition
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.base.ExitableActivity
import com.jalnotra.assistant.ui.home.HomeActivity
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import pub.devrel.easypermissions.EasyPermissions

/**
 * 简单的WebView。
 */
class WebActivity : ExitableActivity() {

    private lateinit var container: ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: com.tencent.smtt.sdk.WebView

    /**
     * The start URL; it is set only in onCreate and is used again by reload and
     * onSaveInstanceState.
     */
    private var currentUrl: String? = null
    /**
     * Set by readUrlFromIntent when the URL came from the IntentUrl extra; closeWeb then opens the
     * home screen.
     */
    private var fromIntentUrl = false

    companion object {
        /**
         * Stores the URL and splash flag under the keys that readUrlFromIntent and closeWeb read,
         * then applies the left transition on the calling activity.
         */
        fun start(ctx: Activity, url: String, fromSplash: Boolean = false) {
            val intent = Intent(ctx, WebActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("FROM_SPLASH", fromSplash)
            ctx.startActivity(intent)
            overrideLeftTransition(ctx)
        }

        /** The page's loading bar, for the Java WebChromeHandler. */
        @JvmStatic
        fun getProgressBar(activity: WebActivity): ProgressBar = activity.progressBar
    }

    private fun download(downloadUrl: String) {
        // Without storage permission the download is refused with a toast; no permission is
        // requested here.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showToast(this, "没有存储权限，无法下载。")
            return
        }

        val fileName = fileNameFrom(downloadUrl)

        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setTitle(fileName)
        // Every download is labelled as an APK and saved in the public Downloads folder under the
        // name taken from the URL, with a visible notification.
        request.setMimeType("application/vnd.android.package-archive")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        dm.enqueue(request)

        showToast(this, "开始下载")
    }

    //下载时APK的名字
    private fun fileNameFrom(downloadUrl: String): String {
        val delim = downloadUrl.lastIndexOf("/") + 1
        return downloadUrl.substring(delim)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true     //表示后退事件已被处理，不需再执行后退
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history and closes only when there is no page to
        // return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            closeWeb()
        }
    }

    private fun closeWeb() {
        // Launches that came from splash or through IntentUrl open HomeActivity before finishing.
        if (intent.getBooleanExtra("FROM_SPLASH", false) || fromIntentUrl) {
            HomeActivity.start(this)
        }
        finish()
    }

    private fun readUrlFromIntent(): String? {
        val bundle = intent.extras
        if (bundle != null) {
            // URL takes precedence over IntentUrl when both are present; with neither key, or with
            // no extras, the result is null.
            if (bundle.containsKey("URL")) {
                return bundle.getString("URL")
            } else if (bundle.containsKey("IntentUrl")) {
                fromIntentUrl = true
                return bundle.getString("IntentUrl")
            }
        }
        return null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(webView.settings) {
            //开启JavaScript支持
            this.javaScriptEnabled = true
            //支持DOM存储
            this.domStorageEnabled = true
            //设置不允许文件访问
            this.allowFileAccess = false
            //不支持数据库
            this.databaseEnabled = false
            // 设置此属性，可任意比例缩放。
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.loadsImagesAutomatically = true
            this.setSupportZoom(false)
            this.displayZoomControls = false
            //开启应用程序缓存机制
            this.setAppCacheEnabled(true)
            this.cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView.webChromeClient = com.jalnotra.assistant.ui.web.WebChromeHandler(this)
        webView.webViewClient = WebViewClientImpl()
        webView.setDownloadListener(ApkDownloadListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)

        container = findViewById(R.id.root)!!
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.title = ""
        }

        progressBar = findViewById(R.id.progress)!!
        webView = findViewById(R.id.web_view)!!
        setupWebView()

        // A fresh launch reads the intent; a recreated activity reloads the URL saved in
        // onSaveInstanceState.
        currentUrl = if (savedInstanceState == null) {
            readUrlFromIntent()
        } else {
            savedInstanceState.getString("URL")
        }
        webView.loadUrl(currentUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from the layout and emptied before destroy() is called on it.
        container.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reload) {
            webView.loadUrl(currentUrl)
        } else if (item.itemId == R.id.close) {
            closeWeb()
        }
        // Reload and close are handled above, but the returned result still comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("URL", currentUrl)
    }

    private inner class WebChromeHandler : WebChromeClient() {

        override fun onProgressChanged(webView: WebView?, progress: Int) {
            progressBar.progress = progress
            if (progress == 100) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
            }
        }

    }

    private inner class WebViewClientImpl : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView, url: String): Boolean {
            return handleUrlLoad(view, url)
        }
    }

    private fun handleUrlLoad(webView: com.tencent.smtt.sdk.WebView, url: String): Boolean {
        val uri: Uri = Uri.parse(url)
        val scheme = uri.scheme
        // Order matters: the .apk test runs first, so an APK URL under any scheme is downloaded.
        // scheme may be null, and the ignoreCase equals treats null as no match.
        when {
            url.endsWith(".apk") -> {
                Logger.log("WebActivity", "handleUrlLoad: 下载APK==$url")
                download(url)
                return true
            }
            scheme.equals("alipays", ignoreCase = true) || scheme.equals("weixin", ignoreCase = true) -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    startActivity(intent)
                } catch (e: Exception) {
                    // A failure to start, such as no installed app for the scheme, is only logged.
                    // True is returned either way, so the WebView does not load the link itself.
                    e.printStackTrace()
                }
                return true
            }
        }
        // Every URL that is neither an APK nor an external scheme reaches this load and
        // returns true.
        webView.loadUrl(url)
        return true
    }

    private inner class ApkDownloadListener : DownloadListener {

        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, length: Long) {
            Logger.log("WebActivity", "onDownloadStart: ApkDownload == $url")
            // Downloads that the page starts take the same APK path. Any other download goes to
            // another app only if one resolves the view intent; otherwise it is ignored.
            if (url.endsWith(".apk")) {
                download(url)
            } else {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

}
