/*
 * Runs APK downloads one at a time through OkDownload inside an Android service. Work arrives as
 * start intents (CREATE, PAUSE, CONTINUE, DELETE) and through the companion's static bridges used
 * by the binder and the task listener. Each accepted download is appended to pendingTasks. The
 * head of that queue is the task handed to OkDownload, and downloading marks that one is running.
 * When the running head completes, fails or is removed, it leaves the queue and the next head is
 * started, so those paths must keep the flag and the queue in step. Outcomes go to the notifier
 * and every registered remote callback, and paused downloads are found again in OkDownload's
 * breakpoint store by task id.
 */
package com.jalnotra.assistant.download

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.os.RemoteCallbackList
import android.util.Log
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import java.util.LinkedList

internal class DownloadService : Service() {

    // 当前是否有任务正在下载，确保只有一个任务在执行。
    private var downloading = false
    // 下载通知
    private var taskReporter: DownloadNotifier? = null

    // 用来进行相关回调
    private val callbacks = RemoteCallbackList<DownloadCallback>()
    // 正在排队的下载队列
    private val pendingTasks = LinkedList<DownloadTask>()

    /**
     * Both objects are given this service and reach its private members through the companion
     * functions at the end of the class.
     */
    private val binder = DownloadManagerBinder(this)
    private val downloadListener = DownloadTaskListener(this)

    /**
     * This is read fresh on each use. buildTask, createOrCancelTask and toStatusList must all use
     * this same directory, so that task ids and statuses line up with the queued tasks.
     */
    private val downloadDir: String
        get() = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath

    override fun onCreate() {
        super.onCreate()
        Log.d("DownloadService", "onCreate: 创建下载服务")
        // taskReporter is null until this runs, and every use of it is null-safe.
        taskReporter = DownloadNotifier(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every return here is START_NOT_STICKY, so the system will not restart the service with a
        // null intent after killing it.
        if (intent == null) return START_NOT_STICKY

        val action: String? = intent.getStringExtra("ACTION")

        // 创建 or 取消 的逻辑单独处理。
        if (action == "CREATE") {
            Log.d("DownloadService", "onStartCommand: 请求下载")
            val request: DownloadRequest? = intent.getParcelableExtra("DATA")
            if (request != null) {
                enqueueRequestTask(request)
            }
        } else {
            // Non-CREATE actions carry an int task id. -1 is the default when it is missing, and
            // only ids above zero are acted on.
            val appid = intent.getIntExtra("DATA", -1)
            if (action != null && appid > 0) {
                Log.d("DownloadService", "onStartCommand: action = $action , data = $appid")
                handleAction(action, appid)
            }
        }

        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // onUnbind runs once all clients have unbound, and the service then stops itself.
        stopSelf()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Log.d("DownloadService", "onDestroy: 下载服务销毁")
        // 将当前正在排队下载的任务都取消下载。
        pendingTasks.forEach { it.cancel() }
        pendingTasks.clear()

        // 将正在显示的通知都取消掉
        taskReporter?.cancelAll()
        downloading = false
    }

    /**
     * Runs when the app's task is removed. It clears the notifications, the queue and the running
     * flag the same way onDestroy does, but does not stop the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("DownloadService", "onTaskRemoved: ----")
        // 将当前正在排队下载的任务都取消下载。
        taskReporter?.cancelAll()
        pendingTasks.forEach { it.cancel() }
        pendingTasks.clear()
        downloading = false
    }

    private fun buildTask(request: DownloadRequest): DownloadTask {
        // Each download uses three connections, calls back on the main thread and reports progress
        // at most once a second. The file is always "<filename>.apk" in downloadDir, so "game"
        // becomes "game.apk".
        val task: DownloadTask = DownloadTask
                .Builder(request.url, downloadDir, "${request.filename}.apk")
                .setConnectionCount(3)
                .setAutoCallbackToUIThread(true)
                .setMinIntervalMillisCallbackProcess(1000)
                .build()
        // The notifier casts tag to String, so tag must always be the request file name.
        task.tag = request.filename
        return task
    }

    private fun findQueuedTaskByUrl(url: String): DownloadTask? {
        // Only the queue is searched, so downloads held only in the breakpoint store are not
        // found.
        return pendingTasks.firstOrNull { it.url == url }
    }

    private fun findTaskById(id: Int): DownloadTask? {
        return pendingTasks.firstOrNull { it.id == id }
    }

    /**
     * The duplicate check uses DownloadTask's own equality, so a repeated request for an equal
     * task is dropped. A task added while another runs waits until finishTask, failTask or
     * deleteTaskAndFile starts the next head.
     */
    private fun enqueueRequestTask(request: DownloadRequest) {
        // 构建一个下载任务
        val task = buildTask(request)
        // 检查当前的任务列表中是否存在相似的任务，如果存在，则忽略接下来的操作
        if (pendingTasks.contains(task)) return
        // 将当前的下载任务加入当前的任务列表中
        pendingTasks.add(task)

        // 没有正在下载的任务就立即开始执行
        if (!downloading) {
            // 当前任务加入队列之后， 检查是否需要立马启动
            executeTask(task)
        }
    }

    private fun executeTask(task: DownloadTask) {
        Log.d("DownloadService", "executeTask: 开始执行下载任务 appid = ${task.id}")
        // The flag is set before enqueue, so a request arriving meanwhile is only queued. The tag
        // cast relies on buildTask.
        downloading = true
        taskReporter?.showStartNotification(task.id, task.tag as String)
        task.enqueue(downloadListener)
    }

    private fun handleAction(action: String, appid: Int) {
        when (action) {
            "PAUSE" -> {
                val task = findTaskById(appid)
                task?.let { cancelTask(it) }
            }
            "CONTINUE" -> {
                taskReporter?.cancelNotification(appid)
                // The breakpoint record gives back the url and file name. Stripping ".apk" lets
                // buildTask add it again, so the new task points at the same file and record;
                // "game.apk" becomes request "game" and file "game.apk".
                OkDownload.with().breakpointStore().get(appid)?.let {
                    val request = DownloadRequest(
                            it.url,
                            it.filename!!.removeSuffix(".apk")
                    )

                    enqueueRequestTask(request)
                }
            }
            "DELETE" -> {
                val task = findTaskById(appid)
                if (task == null) {
                    // The id is not in the queue, so the download is cleared through the
                    // breakpoint store alone.
                    deleteTaskByPaused(appid)
                } else {
                    // The tag 0xFF=1 is set before cancelTask, so it is already on the task when
                    // the cancel is handled. PAUSE cancels without it.
                    task.addTag(0xFF, 1)
                    cancelTask(task)
                }
            }
        }
    }

    private fun deleteTaskByPaused(appid: Int) {
        Log.d("DownloadService", "deleteTaskByPaused: 删除已经暂停的任务 appid= $appid")
        taskReporter?.cancelNotification(appid)
        val breakpointInfo = OkDownload.with().breakpointStore().get(appid)
        // Without a record, nothing is deleted and no callback is told; only the notification is
        // removed.
        if (breakpointInfo != null) {
            // 先删掉下载到本地的文件，再删除断点中的记录，最后通知界面。
            breakpointInfo.file?.delete()
            OkDownload.with().breakpointStore().remove(appid)
            val url = breakpointInfo.url
            notifyRemoved(url)
        }
    }

    /**
     * Only the head of the queue runs. OkDownload reports the cancel of the running task; one that waits behind it
     * was never started, so nothing would report it: it leaves the queue here, as a cancelled task does.
     */
    private fun cancelTask(task: DownloadTask) {
        if (task === pendingTasks.peek()) task.cancel() else downloadListener.canceled(task)
    }

    /** Takes [task] out of the queue; true when it was the running head, whose end lets the next task start. */
    private fun leaveQueue(task: DownloadTask): Boolean {
        val running = task === pendingTasks.peek()
        if (running) downloading = false
        pendingTasks.remove(task)
        return running
    }

    /**
     * Example: queue [A, B, C] with A running. Removing B leaves A running; removing A clears
     * downloading and starts B.
     */
    private fun deleteTaskAndFile(task: DownloadTask) {
        // 如果是删除掉正在下载的任务，就会进入到这里，这里改下状态为false。
        val running = leaveQueue(task)
        // 删除掉对应的通知
        taskReporter?.cancelNotification(task.id)

        // 先删除断点中的记录，再删掉下载到本地的文件，最后通知界面。
        OkDownload.with().breakpointStore().remove(task.id)
        task.file?.delete()
        val url = task.url
        notifyRemoved(url)

        // 执行下一个任务
        if (running) pendingTasks.peek()?.let { executeTask(it) }
    }

    /**
     * There is no head check here: only a task given to OkDownload by executeTask can complete, so
     * the flag is cleared and the next head started unconditionally.
     */
    private fun finishTask(task: DownloadTask) {
        // 下载完成，恢复下载状态为false。
        downloading = false
        // 将这个任务从列表中移出
        pendingTasks.remove(task)
        // 通知界面，任务下载完成
        taskReporter?.cancelNotification(task.id)
        notifyCompleted(task)
        // 执行下一个任务
        pendingTasks.peek()?.let { executeTask(it) }
    }

    private fun failTask(task: DownloadTask) {
        val running = leaveQueue(task)
        // 失败状态的通知取消掉
        taskReporter?.cancelNotification(task.id)
        // 将这个任务的状态通知一下
        taskReporter?.showPausedNotification(task.id, task.tag as String)
        notifyTaskFailed(task)
        // 执行下一个任务
        if (running) pendingTasks.peek()?.let { executeTask(it) }
    }

    /**
     * The notification and every remote callback receive the same progress value.
     */
    private fun updateProgress(task: DownloadTask, progress: Int) {
        taskReporter?.updateProgress(task.id, progress)
        notifyProgress(task, progress)
    }

    private fun createOrCancelTask(url: String, name: String) {

        // A queued task for this url is handled like DELETE: it is marked and cancelled, and
        // nothing else happens here.
        val queuedTask = findQueuedTaskByUrl(url)
        if (queuedTask != null) {
            // 走到这里，说明该任务存在于下载队列中
            // 对当前的任务进行标签的赋值，让其外部中断生效
            queuedTask.addTag(0xFF, 1)
            cancelTask(queuedTask)
            return
        }

        // This task is never enqueued. It only yields the id for url and "<name>.apk" in
        // downloadDir, so that id's record, file and notification can be cleared.
        val newTask = DownloadTask
                .Builder(url, downloadDir, "${name}.apk")
                .build()

        val breakpointInfo = OkDownload.with().breakpointStore().get(newTask.id)
        if (breakpointInfo != null) {
            // 删除本地文件
            breakpointInfo.file?.delete()
            // 删除断点数据
            OkDownload.with().breakpointStore().remove(newTask.id)
        }
        taskReporter?.cancelNotification(newTask.id)

        // Clients are told even when no breakpoint record was found.
        notifyRemoved(url)
    }

    private fun notifyTaskFailed(task: DownloadTask) {
        // Each beginBroadcast is paired with finishBroadcast. A callback that throws is skipped so
        // the other clients still get the event; the other notify functions follow the same
        // pattern.
        val count = callbacks.beginBroadcast()
        for (index in 0 until count) {
            try {
                val callback = callbacks.getBroadcastItem(index)
                callback.onFailed(task.url)
            } catch (e: Exception) {
            }
        }
        callbacks.finishBroadcast()
    }

    private fun notifyProgress(task: DownloadTask, progress: Int) {
        val count = callbacks.beginBroadcast()
        for (index in 0 until count) {
            try {
                val callback = callbacks.getBroadcastItem(index)
                callback.onProgress(task.url, progress)
            } catch (e: Exception) {
            }
        }
        callbacks.finishBroadcast()
    }

    // 执行完删除的时候，走这里。
    private fun notifyRemoved(url: String) {
        val count = callbacks.beginBroadcast()
        for (index in 0 until count) {
            try {
                val callback = callbacks.getBroadcastItem(index)
                // 执行删除也走 完成 的接口，需要通知下界面，更新状态。这里只需要 未安装 状态即可。
                callback.onCompleted(url)
            } catch (e: Exception) {
            }
        }
        callbacks.finishBroadcast()
    }

    private fun notifyCompleted(task: DownloadTask) {
        val count = callbacks.beginBroadcast()
        for (index in 0 until count) {
            try {
                val callback = callbacks.getBroadcastItem(index)
                val url = task.url
                // continue skips this client. A task with no file reaches no client at all, yet
                // finishBroadcast still runs.
                val path = task.file?.absolutePath ?: continue
                callback.onStatus(url, path)
            } catch (e: Exception) {
            }
        }
        callbacks.finishBroadcast()
    }

    /**
     * PENDING and UNKNOWN share code 1, so callers cannot tell them apart.
     */
    private fun toStatusCode(status: StatusUtil.Status): Int {
        return when(status) {
            StatusUtil.Status.IDLE -> 3
            StatusUtil.Status.PENDING -> 1
            StatusUtil.Status.RUNNING -> 2
            StatusUtil.Status.COMPLETED -> 4
            StatusUtil.Status.UNKNOWN -> 1
        }
    }

    private fun toStatusList(list: List<DownloadQuery>): List<DownloadInfo> {
        return list.map { query ->
            val result = DownloadInfo()
            val status = StatusUtil.getStatus(query.url, downloadDir, "${query.filename}.apk")
            result.status = toStatusCode(status)

            // A task waiting in the queue was never enqueued with OkDownload, so it reports as
            // running here. Example: B queued behind A reports IDLE, which maps to 3; it is found
            // in the queue and becomes 2.
            if (result.status == 1 || status == StatusUtil.Status.IDLE) {
                findQueuedTaskByUrl(query.url)?.let { _ ->
                    result.status = 2
                }
            }

            // Offset and length come from the breakpoint info when there is one; otherwise
            // DownloadInfo keeps its defaults.
            val info = StatusUtil.getCurrentInfo(query.url, downloadDir, "${query.filename}.apk")
            if (info != null) {
                result.setPosition(info.totalOffset)
                result.setLength(info.totalLength)
            }
            result
        }
    }

    // What DownloadManagerBinder and DownloadTaskListener call on the service.
    companion object {
        @JvmStatic fun enqueueRequest(s: DownloadService, request: DownloadRequest) = s.enqueueRequestTask(request)
        @JvmStatic fun createTask(s: DownloadService, url: String, name: String) = s.createOrCancelTask(url, name)
        @JvmStatic fun findTaskByUrl(s: DownloadService, url: String) = s.findQueuedTaskByUrl(url)
        @JvmStatic fun cancel(s: DownloadService, task: DownloadTask) = s.cancelTask(task)
        /**
         * Returns the live queue, not a copy, so changes made through it alter the service's queue
         * directly.
         */
        @JvmStatic fun getPendingTasks(s: DownloadService) = s.pendingTasks
        @JvmStatic fun isDownloading(s: DownloadService) = s.downloading
        /**
         * Changes only the flag: no task is started or stopped, and the queue is left as it is.
         */
        @JvmStatic fun setDownloading(s: DownloadService, downloading: Boolean) { s.downloading = downloading }
        @JvmStatic fun toStatusList(s: DownloadService, queries: List<DownloadQuery>) = s.toStatusList(queries)
        @JvmStatic fun getTaskReporter(s: DownloadService) = s.taskReporter
        @JvmStatic fun getCallbacks(s: DownloadService) = s.callbacks
        @JvmStatic fun onTaskCompleted(s: DownloadService, task: DownloadTask) = s.finishTask(task)
        @JvmStatic fun onTaskFailed(s: DownloadService, task: DownloadTask) = s.failTask(task)
        @JvmStatic fun removeTask(s: DownloadService, task: DownloadTask) = s.deleteTaskAndFile(task)
        @JvmStatic fun updateProgressFor(s: DownloadService, task: DownloadTask, progress: Int) = s.updateProgress(task, progress)
    }
}
