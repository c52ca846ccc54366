package com.jalnotra.assistant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import assistant.server.StubServer
import com.jalnotra.assistant.data.api.ApiServiceHolder
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the server stand-in on a free port and points the app's base-URL setting at it. */
class ServerRule : ExternalResource() {
    val server = StubServer(0)

    override fun before() {
        server.start()
        System.setProperty(ApiServiceHolder.BASE_URL_PROPERTY, "http://localhost:${server.port}/")
    }

    override fun after() = server.stop()
}

/** Runs the main looper, its clock following real time, until [find] gives a value (10 s at most). */
fun <T> waitFor(find: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        find()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("not there after 10 s")
}

/** The first TextView under this view that shows [text]. */
fun View.findText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
    else -> null
}
