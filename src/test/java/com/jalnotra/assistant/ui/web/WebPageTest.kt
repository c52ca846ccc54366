package com.jalnotra.assistant.ui.web

import android.content.Intent
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @get:Rule
    val serverRule = ServerRule()

    /** The page's title goes to the toolbar; its prompts reach the JS bridge: toast, user (for the app's own pages only) and refresh answer. */
    @Test
    fun webPageTitleAndJsBridge() {
        val user = serverRule.registerUser("13800000040")
        val url = "http://localhost:${serverRule.server.port}/page/event-1"
        val act = Robolectric.buildActivity(WebActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
                .putExtra("URL", url)).setup().get()
        val web = act.findViewById<WebView>(R.id.web_view)
        val page = shadowOf(web.view as android.webkit.WebView)
        assertEquals(url, page.lastLoadedUrl)
        // What the browser does for the page: report its title and hand on the page's prompt() calls.
        val chrome = web.webChromeClient
        chrome.onReceivedTitle(web, "冬季充值返利")
        assertEquals("冬季充值返利", act.supportActionBar!!.title)
        val result = object : JsPromptResult {
            var confirmed = 0
            override fun confirm(value: String?) = Unit
            override fun confirm() { confirmed++ }
            override fun cancel() = Unit
        }
        chrome.onJsPrompt(web, url, "JSBridge://bridge:7/toast?{\"msg\":\"你好\"}", "", result)
        assertEquals("你好", ShadowToast.getTextOfLatestToast())
        assertTrue(page.lastLoadedUrl.startsWith("javascript:JSBridge.onFinish('7',"))
        chrome.onJsPrompt(web, url, "JSBridge://bridge:8/user?{}", "", result)
        assertTrue(page.lastLoadedUrl.contains("\"uid\":\"${user.uid}\",\"sid\":\"${user.sessionId}\""))
        // A page of another site, reached by a link, gets no answer with the user's ids.
        val answered = page.lastLoadedUrl
        chrome.onJsPrompt(web, "http://pages.example/event", "JSBridge://bridge:10/user?{}", "", result)
        assertEquals(answered, page.lastLoadedUrl)
        chrome.onJsPrompt(web, url, "JSBridge://bridge:9/refresh?{}", "", result)
        assertEquals(1, page.reloadInvocations)
        assertEquals(4, result.confirmed)
    }

    /** A chat or payment link goes to its app and the page stays; a plain link is loaded once, by the page. */
    @Test
    fun linksOfOtherAppsLeaveThePage() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://localhost:${serverRule.server.port}/page/event-1"
        val act = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("URL", url)).setup().get()
        val web = act.findViewById<WebView>(R.id.web_view)
        val page = shadowOf(web.view as android.webkit.WebView)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        assertEquals("weixin", shadowOf(app).nextStartedActivity.data!!.scheme)
        assertEquals(url, page.lastLoadedUrl)
        val next = "$url?page=2"
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, next))
        assertEquals(next, page.lastLoadedUrl)
    }
}
