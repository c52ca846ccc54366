/*
 * Drives the download features through real screens under Robolectric: the home feed's row
 * buttons, the download service's notifications, the download manager's two pages, the installer
 * screen and the app's update dialog. Every test starts from SplashActivity, whose next started
 * intent opens HomeActivity. ServerRule supplies the server and the download service
 * (serverRule.downloads); the helpers read that service's notifications and feed tapped actions to
 * its onStartCommand. Downloads run on other threads, so every check polls with waitFor instead of
 * reading once. The started-activity queue is cleared before each action whose hand-off is read
 * afterwards, so an earlier intent cannot be mistaken for it.
 */
package com.jalnotra.assistant.ui.download

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.ViewIds
import app.update.UpdateDialog
import com.google.android.material.tabs.TabLayout
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ServerRule
import com.jalnotra.assistant.registerUser
import com.jalnotra.assistant.data.local.DatabaseHolder
import com.jalnotra.assistant.findText
import com.jalnotra.assistant.service.AppDownloadService
import com.jalnotra.assistant.ui.InstallPuppetAct
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.GameItem
import com.jalnotra.assistant.ui.home.HomeActivity
import com.jalnotra.assistant.ui.home.HomeFragment
import com.jalnotra.assistant.ui.splash.SplashActivity
import com.jalnotra.assistant.waitFor
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloading games from the home feed, the download manager, installing, opening an installed game and the app's
 * own update. The stand-in serves each game's 64 KiB package at a slow network's pace.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DownloadsTest {
    /**
     * Each test gets the rule's server; link.lock and link.unlock on it stall and release the
     * network.
     */
    @get:Rule
    val serverRule = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter over the application's shadow. Its queues of started activities and services
     * collect what every screen in the test starts.
     */
    private val started get() = shadowOf(app)

    /**
     * The feed's download button starts the game's download; its notification pauses it, and continues it from where
     * it stopped (the stand-in serves byte ranges) to the installer. Another download is deleted from its notification.
     */
    @Test
    fun feedDownloadIsPausedContinuedAndDeletedFromItsNotification() {
        val feed = feedOf(startHome())
        feed.readyButton("星辰物语").performClick()
        // pauseDownload waits until the file has bytes, so the pause lands mid-download and a
        // partial file is left for the continue.
        val apk = pauseDownload("星辰物语")
        // The row button reading 继续 shows that the feed has seen the pause.
        waitFor { feed.rowButton("星辰物语")?.takeIf { it.text == "继续" } }
        // Cleared so that the next started activity read below is this download's installer
        // hand-off.
        started.clearNextStartedActivities()
        // OkDownload reports the pause at once and ends the download's connections after; a user's tap on continue
        // comes later than that, and a continue before it would download alongside the ending one.
        waitFor { OkDownload.with().downloadDispatcher().let { dispatcher ->
            (DownloadDispatcher::class.java.getDeclaredField("flyingCanceledAsyncCallCount").apply { isAccessible = true }
                    .get(dispatcher) as AtomicInteger).get().takeIf { it == 0 } } }
        tapNotification("下载 星辰物语", "继续")
        val handOff = waitFor { started.nextStartedActivity }
        assertEquals(apk.path, handOff.getStringExtra("APK_PATH"))
        // The continued file must equal the whole package fetched straight from the server, so the
        // bytes from before and after the pause joined with no gap or repeat.
        assertArrayEquals(URL(feed.game("星辰物语").downloadUrl).readBytes(), apk.readBytes())

        feed.readyButton("消消乐园").performClick()
        val other = pauseDownload("消消乐园", "删除")
        // Deleting instead of pausing: the row is accepted as back to 下载 only once the partial
        // file is gone too.
        waitFor { feed.rowButton("消消乐园")?.takeIf { it.text == "下载" && !other.exists() } }
        // Both downloads have ended, one installed and one deleted, and neither may leave a
        // notification.
        assertTrue(notifications().activeNotifications.isEmpty())
    }

    /** A paused download is listed with its size; long press and yes remove the task, its file and its record. */
    @Test
    fun downloadManagerDeletesATaskOnLongPress() {
        val home = startHome()
        feedOf(home).readyButton("星辰物语").performClick()
        val apk = pauseDownload("星辰物语")
        val manager = openDownloadManager(home)
        // The row is the button's parent, which holds the name and progress views checked next.
        val row = waitFor { manager.pageList(0)?.rowButton("星辰物语")?.takeIf { it.text == "继续" } }.parent as View
        assertEquals("星辰物语", row.findViewById<TextView>(R.id.name).text)
        // The size text, 85.2M, differs from the 64 KiB the server sends, so it is not measured
        // from the file.
        assertEquals("85.2M", row.findViewById<TextView>(R.id.progress).text)
        manager.deleteRow(row, "星辰物语")
        assertFalse(apk.exists())
        assertTrue(notifications().activeNotifications.isEmpty())
        // The record is removed off the main thread, so the empty table is polled for, read
        // through onWorker.
        waitFor { onWorker { DatabaseHolder.getDatabase().recordDao().all }.takeIf { it.isEmpty() } }
    }

    /**
     * Downloads run one at a time: the others wait in the queue. A waiting one is paused from its row, or deleted in
     * the download manager, there and then; neither starts when the running download ends.
     */
    @Test
    fun downloadsThatWaitInTheQueueArePausedAndDeleted() {
        val home = startHome()
        val feed = feedOf(home)
        // Cleared so that the one hand-off read later belongs to the only download that finishes.
        started.clearNextStartedActivities()
        val games = listOf("星辰物语", "消消乐园", "王城守卫")
        // Only waits until each row knows its download state; the buttons are looked up again for
        // the taps.
        games.forEach { feed.readyButton(it) }
        // The network stalls, so the first download runs until the waiting ones are done with, however slow the machine.
        serverRule.server.link.lock()
        // Tapped at once; the row counts a tapped download as running, so a second tap pauses it.
        (games + "王城守卫").forEach { feed.rowButton(it)!!.performClick() }
        // Waits until 王城守卫's notification offers 继续, which shows that the second tap paused it
        // while it was still queued.
        notificationAction("下载 王城守卫", "继续")
        val manager = openDownloadManager(home)
        val row = waitFor { manager.pageList(0)?.rowButton("消消乐园") }.parent as View
        manager.deleteRow(row, "消消乐园")
        // Of the three records, only the deleted one goes; the running one and the paused one
        // stay.
        waitFor { onWorker { DatabaseHolder.getDatabase().recordDao().all }.takeIf { it.size == 2 } }
        // Releasing the link lets the first download finish. The paused and deleted ones must not
        // start after it.
        serverRule.server.link.unlock()

        val handOff = waitFor { started.nextStartedActivity }
        // Only the first game reaches the installer.
        assertTrue(handOff.getStringExtra("APK_PATH")!!.endsWith("星辰物语.apk"))
        waitFor { feed.rowButton("王城守卫")?.takeIf { it.text == "下载" } }
        val downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        // Only the finished package is in the downloads directory: the queued games left no file
        // behind.
        assertEquals(listOf("星辰物语.apk"), downloads.list()!!.toList())
    }

    /** A finished download goes to the installer; the system's package-added broadcast turns the button to open. */
    @Test
    fun finishedDownloadIsHandedToTheInstallerAndTheInstallIsTracked() {
        val feed = feedOf(startHome())
        started.clearNextStartedActivities()
        feed.readyButton("消消乐园").performClick()
        val handOff = waitFor { started.nextStartedActivity }
        val apk = File(handOff.getStringExtra("APK_PATH")!!)
        // 64 * 1024 = 65536 bytes, the whole package.
        assertEquals(64 * 1024L, apk.length())
        // allowed = false also walks the unknown-sources settings path before the installer.
        assertInstallerGets(handOff, apk, allowed = false)

        // Put into the shadow PackageManager first, so the package-added broadcast that follows
        // finds it installed.
        install("com.example.matchpark", 7)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.matchpark")))
        waitFor { feed.rowButton("消消乐园")?.takeIf { it.text == "打开" } }
        // The toast reports that the package file was deleted after the install, and the next
        // assert checks this on disk.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "安装包已删除" } }
        assertFalse(apk.exists())
    }

    /** Installed games with a newer version on the server are offered for update, and the update downloads. */
    @Test
    fun updatableTabListsNewerVersionsAndUpdates() {
        // Versions 7 and 11 are installed; comparing them with the server's versions decides which
        // games count as updatable.
        install("com.example.matchpark", 7)
        install("com.example.citydefense", 11)
        val manager = openDownloadManager(startHome())
        // Page 1 is the updatable list (see pageList).
        manager.findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        val tabs = manager.findViewById<TabLayout>(ViewIds.tabs)
        // The tab title carries the count. It is polled because it is filled in only after the
        // list loads.
        waitFor { tabs.getTabAt(1)!!.text.takeIf { it == "可更新(3)" } }
        val list = waitFor { manager.pageList(1) }
        val update = waitFor { list.rowButton("王城守卫")?.takeIf { it.text == "更新" } }
        // 消消乐园 (com.example.matchpark, version 7) gets no row, while 王城守卫
        // (com.example.citydefense, version 11) gets one.
        assertNull(list.rowButton("消消乐园"))
        update.performClick()
        pauseDownload("王城守卫")
        waitFor { list.rowButton("王城守卫")?.takeIf { it.text == "继续" } }
    }

    /** Opening an installed game starts it and reports the day's first start, which the server rewards. */
    @Test
    fun openingAnInstalledGameReportsTheFirstStartOfTheDay() {
        serverRule.registerUser("13800000003")
        // A launcher activity is registered for the package so that tapping open has something to
        // start.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.citydefense")
        shadowOf(app.packageManager).addResolveInfoForIntent(launch, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.citydefense"; name = "com.example.citydefense.Main" }
        })
        val feed = feedOf(startHome())
        // Installed and then announced by broadcast, as in the install test.
        install("com.example.citydefense", 12)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.citydefense")))
        started.clearNextStartedActivities()
        waitFor { feed.rowButton("王城守卫")?.takeIf { it.text == "打开" } }.performClick()
        // The started activity belongs to the game's package, resolved from the launcher entry
        // registered above.
        assertEquals("com.example.citydefense", started.nextStartedActivity.component!!.packageName)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "恭喜你获得0.5平台币奖励" } }
    }

    /** The update offer downloads the new version through AppDownloadService and hands it to the installer. */
    @Test
    fun appUpdateDownloadsTheNewVersionAndOpensTheInstaller() {
        started.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startHome()
        // The dialog appears only after the home screen has loaded, so it is polled for.
        val dialog = waitFor { home.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
        assertTrue(dialog.requireView().findText("1. 新增每日签到奖励\n2. 修复已知问题")!!.isShown)
        started.clearStartedServices()
        dialog.requireView().findViewById<Button>(ViewIds.positive).performClick()
        // The positive button starts AppDownloadService, and its intent carries the package URL.
        val download = started.nextStartedService
        assertTrue(download.getStringExtra("DOWNLOAD_URL")!!.endsWith("/files/assistant-213.apk"))
        started.clearNextStartedActivities()
        // Robolectric records started services without running them, so the service is built from
        // that intent and given one start command here.
        Robolectric.buildService(AppDownloadService::class.java, download).create().startCommand(0, 1)
        val handOff = waitFor { started.nextStartedActivity }
        val apk = File(handOff.getStringExtra("APK_PATH")!!)
        // 213 matches the version in the served file name.
        assertTrue(apk.name.endsWith("-213.apk"))
        assertEquals(64 * 1024L, apk.length())
        // allowed defaults to true, so the installer follows directly.
        assertInstallerGets(handOff, apk)
    }

    private fun startHome(): HomeActivity {
        // The splash screen decides where to go; its next started intent, polled with waitFor,
        // builds the home screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
    }

    /**
     * The feed is the RecyclerView inside the first HomeFragment.
     */
    private fun feedOf(home: HomeActivity): RecyclerView =
            home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView().findViewById(ViewIds.recyclerView)

    /**
     * Game data behind the row of [name]. first throws if the adapter holds no such game.
     */
    private fun RecyclerView.game(name: String) =
            (adapter as ContainedGameAdapter).items.filterIsInstance<GameItem>().first { it.game.name == name }.game

    /** The game's row button once the row knows its download state (before that a tap does nothing). */
    private fun RecyclerView.readyButton(name: String): Button = waitFor {
        (adapter as ContainedGameAdapter).items.any { it is GameItem && it.game.name == name && it.downloadTask != null }
                .let { if (it) rowButton(name) else null }
    }

    /** The download button of the list row that shows [name]. */
    private fun View.rowButton(name: String): Button? = when {
        // Depth-first search. A ViewGroup is the row when it is the download button's direct
        // parent and shows [name] somewhere below it; otherwise its children are searched in order
        // and the first match wins.
        this !is ViewGroup -> null
        findViewById<View>(R.id.download)?.parent == this && findText(name) != null -> findViewById(R.id.download)
        else -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).rowButton(name) }.firstOrNull()
    }

    /**
     * Notifications are read through the download service's context.
     */
    private fun notifications() = serverRule.downloads.getSystemService(NotificationManager::class.java)

    /** Taps an action of the notification with [title]: the system hands its intent to the download service. */
    private fun notificationAction(title: String, action: String) = waitFor {
        // Finds the notification whose title extra equals [title] and returns its action titled
        // [action]. waitFor keeps polling while there is none.
        notifications().activeNotifications.map { it.notification }
                .filter { it.extras.getCharSequence("android.title")?.toString() == title }
                .flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.title == action }
    }

    /**
     * The shadow keeps the intent that the PendingIntent wraps. Passing it to onStartCommand does
     * what the system would do on a tap.
     */
    private fun tapNotification(title: String, action: String) =
        serverRule.downloads.onStartCommand(shadowOf(notificationAction(title, action).actionIntent).savedIntent, 0, 1)

    /** Pauses (or deletes) the running download of [game] from its notification once its file has data; gives the file. */
    private fun pauseDownload(game: String, action: String = "暂停"): File {
        // The download's file is named after the game and lives in the app's external downloads
        // directory.
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "$game.apk")
        // A pause before any byte has arrived would leave nothing for a continue to be checked
        // against.
        waitFor { apk.takeIf { it.length() > 0 } }
        tapNotification("下载 $game", action)
        return apk
    }

    private fun openDownloadManager(home: HomeActivity): DownloadManagerAct {
        // Cleared so that nextStartedActivity returns the intent from this click.
        started.clearNextStartedActivities()
        home.findViewById<View>(ViewIds.download_manager).performClick()
        return Robolectric.buildActivity(DownloadManagerAct::class.java, started.nextStartedActivity).setup().get()
    }

    /**
     * Page 0 is DownloadRecordsFragment and page 1 is UpdatableGamesFragment; the result is null
     * until that fragment and its view exist.
     */
    private fun DownloadManagerAct.pageList(page: Int): RecyclerView? =
            supportFragmentManager.fragments.firstOrNull { it.javaClass == listOf(DownloadRecordsFragment::class.java, UpdatableGamesFragment::class.java)[page] }
                    ?.view?.findViewById(ViewIds.recyclerView)

    /** Long press on the row of [name] in the download manager, and OK: the row goes. */
    private fun DownloadManagerAct.deleteRow(row: View, name: String) {
        // The long press opens a confirmation AlertDialog, which is the latest dialog when its OK
        // button is pressed.
        row.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls until the list no longer has a row for [name].
        waitFor { pageList(0)!!.takeIf { it.rowButton(name) == null } }
    }

    /**
     * The installer screen hands the package to the system installer as a content URI. Unless [allowed], it first
     * opens the unknown-sources setting, which the user turns on and leaves with back.
     */
    private fun assertInstallerGets(handOff: Intent, apk: File, allowed: Boolean = true) {
        // The hand-off goes to InstallPuppetAct, which carries out the installer steps checked
        // below.
        assertEquals(InstallPuppetAct::class.java.name, handOff.component!!.className)
        // As on a device, the external storage root holds the public and the app's directories; FileProvider keeps
        // the roots of an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Whether the app may request installs decides whether the settings screen comes first.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(allowed)
        val act = Robolectric.buildActivity(InstallPuppetAct::class.java, handOff).setup().get()
        if (!allowed) {
            // Expected to be started for a result, so that coming back from settings resumes the
            // install.
            val settings = shadowOf(act).nextStartedActivityForResult
            assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.action)
            started.clearNextStartedActivities()
            // Turned on before the result arrives, as the user would in settings; RESULT_CANCELED
            // is what back delivers.
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            shadowOf(act).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        }
        // Both paths end with this view intent to the system installer.
        val installer = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The content URI's last segment is the file name.
        assertEquals(apk.name, installer.data!!.lastPathSegment)
    }

    /**
     * Registers an installed package with the given version code in the shadow PackageManager.
     */
    private fun install(packageName: String, version: Long) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        longVersionCode = version
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
    })


    /** Room refuses the main thread. */
    private fun <T> onWorker(read: () -> T): T {
        var result: T? = null
        // join waits for the thread, so result is set before it is read.
        thread { result = read() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
