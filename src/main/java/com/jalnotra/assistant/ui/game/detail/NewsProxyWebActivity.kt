/*
 * A trampoline activity: open puts the url and title into an intent, and onCreate forwards the url
 * to WebActivity and finishes at once, so this activity does not stay on the back stack.
 */
package com.jalnotra.assistant.ui.game.detail

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalnotra.assistant.ui.web.WebActivity

/**
 * Opens a news page of a game: hands the url on to WebActivity and closes itself.
 */
class NewsProxyWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra becomes an empty string, so WebActivity.start always receives a
        // non-null value.
        WebActivity.start(this, intent.getStringExtra(EXTRA_URL) ?: "")
        finish()
    }

    companion object {
        private const val EXTRA_URL = "URL"
        private const val EXTRA_TITLE = "TITLE"

        fun open(context: AppCompatActivity, url: String, title: String?) {
            context.startActivity(Intent(context, NewsProxyWebActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title))
        }
    }
}
