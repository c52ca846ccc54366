/*
 * Posts one download notification per id on the "download" channel. A tap opens
 * DownloadManagerAct, and the pause, continue and delete buttons send ACTION and DATA extras to
 * DownloadService. showStartNotification must run before updateProgress, because only the start
 * call stores the builder that progress updates reuse; until then updateProgress does nothing. The
 * paused notification is built fresh and never stored, so a later updateProgress still edits the
 * builder from the last start. Starting a download first cancels every notification this app has
 * posted.
 */
package com.jalnotra.assistant.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jalnotra.assistant.R
import com.jalnotra.assistant.ui.download.DownloadManagerAct
import java.util.concurrent.atomic.AtomicInteger

class DownloadNotifier(
    private val context: Context,
) {
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Null until showStartNotification runs, and replaced by each later start call, so it always
     * belongs to the most recently started id.
     */
    private var builder: NotificationCompat.Builder? = null

    // 使用原子变量确保请求码唯一
    private val requestCodes = AtomicInteger(100)

    init {
        // 创建通知渠道 (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the "download" id passed to each builder below. Low
            // importance makes the notification post without sound.
            val channel = NotificationChannel(
                "download",
                "下载",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showStartNotification(id: Int, title: String) {
        // Clears all of this app's notifications, including paused ones for other ids, before
        // posting the new one.
        notificationManager.cancelAll()
        builder = NotificationCompat.Builder(context, "download").apply {
            setOngoing(true)
            setSmallIcon(R.drawable.stat_sys_download)
            setContentTitle("下载 $title")
            setContentText("准备下载")
            setContentIntent(buildContentIntent())
            addAction(0, "暂停", buildPauseIntent(id))
            addAction(0, "删除", buildDeleteIntent(id))
            setProgress(100, 0, true) // 初始是不确定模式
        }
        notificationManager.notify(id, builder?.build())
    }

    /**
     * Posts under the same id, so it replaces the ongoing start notification. It is not ongoing,
     * and auto-cancel removes it when tapped.
     */
    fun showPausedNotification(id: Int, title: String) {
        val notification = NotificationCompat.Builder(context, "download").apply {
            setSmallIcon(R.drawable.stat_sys_download_done_static)
            setContentTitle("下载 $title")
            setContentText("下载已暂停")
            setContentIntent(buildContentIntent())
            setAutoCancel(true)
            addAction(0, "继续", buildContinueIntent(id))
            addAction(0, "删除", buildDeleteIntent(id))
        }.build()
        notificationManager.notify(id, notification)
    }

    /**
     * Request code 0 with the same target means every call returns the same PendingIntent, with
     * its extras refreshed by FLAG_UPDATE_CURRENT.
     */
    private fun buildContentIntent(): PendingIntent {
        val intent = Intent(context, DownloadManagerAct::class.java).apply {
            putExtra("FROM_NOTIFICATION", true)
        }
        return PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Works on the stored builder, so the id should match the last showStartNotification call. For
     * example, progress 40 draws a determinate bar at 40 of 100.
     */
    fun updateProgress(id: Int, progress: Int) {
        builder?.apply {
            setContentText("正在下载")
            setProgress(100, progress, false) // 更新进度条
            notificationManager.notify(id, build())
        }
    }

    // 创建各种操作的PendingIntent
    private fun buildPauseIntent(id: Int): PendingIntent {
        val pauseIntent = Intent(context, DownloadService::class.java).apply {
            putExtra("ACTION", "PAUSE")
            putExtra("DATA", id)
        }
        // Pause, delete and continue intents differ only in extras, which PendingIntent matching
        // ignores. A fresh request code keeps each button's PendingIntent separate, where a shared
        // code would let FLAG_UPDATE_CURRENT overwrite the earlier action.
        return PendingIntent.getService(
            context, requestCodes.getAndIncrement(), pauseIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun buildDeleteIntent(id: Int): PendingIntent {
        val deleteIntent = Intent(context, DownloadService::class.java).apply {
            putExtra("ACTION", "DELETE")
            putExtra("DATA", id)
        }
        return PendingIntent.getService(
            context, requestCodes.getAndIncrement(), deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun buildContinueIntent(id: Int): PendingIntent {
        val continueIntent = Intent(context, DownloadService::class.java).apply {
            putExtra("ACTION", "CONTINUE")
            putExtra("DATA", id)
        }
        return PendingIntent.getService(
            context, requestCodes.getAndIncrement(), continueIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // 取消通知
    fun cancelNotification(id: Int) {
        notificationManager.cancel(id)
    }

    fun cancelAll() {
        notificationManager.cancelAll()
    }

    companion object {
    }
}
