/*
 * Shared Robolectric test support. ServerRule sets up the test server and the download environment
 * before each test and clears static state after it. waitFor polls the main looper until a lookup
 * succeeds, and findText searches a view tree for a TextView by its text. The steps in before keep
 * their order, since the storage directory must be set before free space is registered on it.
 */
package com.jalnotra.assistant

import android.content.ComponentName
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.util.UtilConfig
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.prefs.UserPrefs
import app.install.LoginNotifier
import app.install.RefreshNotifier
import assistant.server.StubServer
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadService
import com.liulishuo.okdownload.OkDownloadProvider
import d.d.a.cache.InstalledPackageCache
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * Runs the server stand-in on a free port and points the app's base-URL setting at it. Plays the system's part for
 * downloads: creates OkDownload's provider, gives external storage 16 MiB of free space, and binds the download
 * service that the home screen starts (a fresh service and client per test, [downloads] here).
 */
class ServerRule : ExternalResource() {
    /**
     * Port 0 lets the operating system pick a free port; server.port gives the one chosen once
     * start has run.
     */
    val server = StubServer(0)
    internal lateinit var downloads: DownloadService

    override fun before() {
        server.start()
        // Set after start, so the URL carries the port actually bound.
        System.setProperty(ApiServiceHolder.BASE_URL_PROPERTY, "http://localhost:${server.port}/")
        val app = RuntimeEnvironment.getApplication()
        // As the system does when it starts the app (ActivityThread.handleBindApplication): for a target below SDK 29,
        // SparseArray.keyAt past the size gives a stale key instead of throwing. OkDownload's flush of a download in
        // several blocks relies on that once a block has ended.
        UtilConfig.setThrowExceptionForUpperArrayOutOfBounds(app.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q)
        // An earlier test's screens are never destroyed, so they would stay observers of the static notifiers and
        // fetch and store the signed-in user when this test signs in or changes it (a device destroys them).
        LoginNotifier.INSTANCE.deleteObservers()
        RefreshNotifier.INSTANCE.deleteObservers()
        // UserPrefs keeps the preferences of the first test's app (static): each test starts signed out, as on a new install.
        UserPrefs.INSTANCE.clearUser()
        // Robolectric makes the external storage directory on first use after its reset, in the temp directory of the
        // test that runs then: an earlier test's query that looked it up between the tests left this test the earlier
        // test's directory and files. Each test uses its own.
        val storage = RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files")
        // Both lookups point at the same per-test directory, so files written through either land
        // in one place.
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Block count, free blocks and available blocks are all 4096 at a 4096-byte block size,
        // 4096 × 4096 bytes = 16 MiB, registered on the directory set just above.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(null), 4096, 4096, 4096)
        // setupService creates the service and runs its onCreate, as the system would.
        downloads = Robolectric.setupService(DownloadService::class.java)
        DownloadManager2.setInstance(null)
        // Any bindService call for DownloadService is answered with the binder from this test's
        // instance, since Robolectric does not start services on its own.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), downloads.onBind(null))
    }

    /** Stops the server; the app's cache of installed packages (static) forgets the seed's games that a test installed. */
    override fun after() {
        server.stop()
        // The four names are the seed games' packages under com.example, each marked not
        // installed.
        listOf("stargame", "matchpark", "citydefense", "threekingdoms").forEach { InstalledPackageCache.instance.setInstalled("com.example.$it", false) }
    }
}

/** Runs the main looper, its clock following real time, until [find] gives a value (10 s at most). */
fun <T> waitFor(find: () -> T?): T {
    // The deadline is measured in wall time, not on the looper's clock.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Advances the main looper's clock by 20 ms and runs what fell due, so delayed main-thread
        // work moves at about real speed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        find()?.let { return it }
        // The real sleep gives background threads, such as the server's, time to answer before the
        // next look.
        Thread.sleep(20)
    }
    throw AssertionError("not there after 10 s")
}

/** The first TextView under this view that shows [text]. */
fun View.findText(text: String): View? = when {
    // Depth first, a parent checked before its children; the text must match exactly, and any
    // TextView subclass counts.
    this is TextView && this.text.toString() == text -> this
    // The sequence is lazy, so the search stops at the first child that yields a match.
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
    else -> null
}
