package com.jalnotra.assistant

import android.content.ComponentName
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import assistant.server.StubServer
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadService
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * Runs the server stand-in on a free port and points the app's base-URL setting at it. Plays the system's part for
 * downloads: creates OkDownload's provider, gives external storage 16 MiB of free space, and binds the download
 * service that the home screen starts (a fresh service and client per test, [downloads] here).
 */
class ServerRule : ExternalResource() {
    val server = StubServer(0)
    internal lateinit var downloads: DownloadService

    override fun before() {
        server.start()
        System.setProperty(ApiServiceHolder.BASE_URL_PROPERTY, "http://localhost:${server.port}/")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(null), 4096, 4096, 4096)
        downloads = Robolectric.setupService(DownloadService::class.java)
        DownloadManager2.setInstance(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), downloads.onBind(null))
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
