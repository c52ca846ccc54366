/*
 * Drives a list of download records and keeps each row's action button in step with the download
 * manager and with installed-package state. It registers with the download manager and package
 * monitor on construction, and unregisters and cancels its coroutine job on ON_DESTROY, so the
 * owner must add it as a lifecycle observer. Each callback finds the affected item by URL or
 * package name, patches its cached status for quick feedback, then re-queries the manager on IO
 * and redraws on Main. Button clicks start, pause, install or open the app depending on that
 * status, and long clicks ask to delete.
 */
package com.jalnotra.assistant.ui.download

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jalnotra.assistant.R
import app.binding.DownloadBinding
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadQuery
import com.jalnotra.assistant.download.DownloadRequest
import com.jalnotra.assistant.glide.AssistantGlide
import com.jalnotra.assistant.ui.InstallPuppetAct
import com.jalnotra.assistant.ui.game.GameStatsKt.logFirstStartOfDay
import com.velsavan.adapter.FeedbackItem
import com.velsavan.adapter.LoadMoreAdapter
import com.velsavan.adapter.LoadMoreViewHolder
import app.common.AppContext
import d.d.a.cache.InstalledPackageCache
import app.common.log.Logger
import app.common.util.PackageUtilsKt.openApp
import app.install.PackageMonitor
import app.install.PackageObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 下载记录适配类
 */
class DownloadRecordsAdapter : LoadMoreAdapter(null),
    DownloadManager2.DownloadListener, PackageObserver,
    LifecycleObserver, CoroutineScope {

    companion object {
        private const val TAG = "DownloadRecordsAdapter"
    }

    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy cancels any query still
     * running.
     */
    private val job = Job()

    /**
     * Main dispatcher, so query results are written to items and notifyDataSetChanged runs on the
     * UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Registration happens at construction, so each instance must later receive ON_DESTROY to be
     * removed from both listener lists.
     */
    init {
        DownloadManager2.companion.getInstance(AppContext.get())
            .addListener(this)
        PackageMonitor.INSTANCE.addObserver(this)
    }

    /**
     * Casts every item to DownloadRecordItem, so the list must hold only that type; returns the
     * first match or null.
     */
    private fun findByPackageName(
        packageName: String,
    ): DownloadRecordItem? {
        return items.find { (it as DownloadRecordItem).record.getPackageName() == packageName }
                as DownloadRecordItem?
    }

    /**
     * Matches on URL instead; if several records share a URL, only the first one is updated.
     */
    private fun findByUrl(url: String): DownloadRecordItem? {
        return items.find { (it as DownloadRecordItem).record.getUrl() == url } as DownloadRecordItem?
    }

    /**
     * Called for any package change; a matching row is re-queried and redrawn, and bindItem checks
     * installation first, so its button can switch to the open text.
     */
    override fun onPackageChanged(packageName: String) {
        Logger.d(TAG, "onAppInstalled: 应用安装成功 package = $packageName")
        val item = findByPackageName(packageName)
        if (item != null) {
            queryDownloadInfo(listOf(item))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.d(TAG, "onDestroy: LifecycleOwner'Destroy!")
        DownloadManager2.companion.getInstance(AppContext.get()).removeListener(this)
        PackageMonitor.INSTANCE.removeObserver(this)
        job.cancel()
    }

    /**
     * Refreshes every row on return, since downloads or installs may have changed while the screen
     * was hidden.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (items.isNotEmpty()) {
            queryDownloadInfo(items)
        }
    }

    /**
     * Every new list triggers a query so task gets filled in; until then bindItem does not set the
     * button text.
     */
    override fun setItems(items: List<FeedbackItem>) {
        super.setItems(items)
        queryDownloadInfo(items)
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == R.layout.item_download_record) {
            val binding = holder.binding as DownloadBinding
            val item = getItem(position) as DownloadRecordItem

            bindItem(binding, item)

            // Listeners are recreated on each bind, so they capture the item now at this position
            // and not one from a recycled view.
            binding.actionButton.setOnClickListener(DownloadButtonListener(this, item))
            binding.rootLayout.setOnClickListener(ItemClickListener(item))
            binding.rootLayout.setOnLongClickListener(ItemLongClickListener(this, item))
        }
    }

    /**
     * 查询下载信息
     */
    private fun queryDownloadInfo(items: List<FeedbackItem>) {
        // Queries are built on the calling thread; result i is later stored on items[i] of this
        // same list, so results pair with items by position.
        val list = items.mapTo(ArrayList(items.size)) {
            DownloadQuery.fromRecord((it as DownloadRecordItem).record)
        }
        launch {
            val infoList = withContext(Dispatchers.IO) {
                DownloadManager2.companion.getInstance(AppContext.get()).queryAll(list)
            }
            Logger.d(TAG, "queryDownloadInfo: 查询下载状态信息完成 ${infoList.size}")
            // An empty result leaves existing task values untouched and skips the redraw.
            if (infoList.isNotEmpty()) {
                infoList.forEachIndexed { index, info ->
                    (items[index] as DownloadRecordItem).task = info
                }
                // Redraws the whole list even when only one item was queried.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Status 3 is set at once so the next bind shows the continue text even before the query
     * returns.
     */
    override fun onPaused(url: String) {
        Log.d(TAG, "onPaused: 下载暂停 ==》 $url")
        val item = findByUrl(url)
        if (item != null) {
            item.task?.status = 3
            queryDownloadInfo(listOf(item))
        }
    }

    /**
     * Each tick stores the percent and runs a query plus a full redraw; with progress 40 and
     * status 2 the button shows the formatted 40 percent.
     */
    override fun onProgress(url: String, progress: Int) {
        val item = findByUrl(url)
        if (item != null) {
            item.progress = progress
            item.task?.status = 2
            queryDownloadInfo(listOf(item))
        }
    }

    /**
     * The reported path is kept so an install click can use it in place of the default location.
     */
    override fun onCompleted(url: String, path: String) {
        Logger.d(TAG, "onCompleted: 下载已完成 ==》 $url , $path")
        val item = findByUrl(url)
        if (item != null) {
            item.task?.status = 4
            item.task?.path = path
            queryDownloadInfo(listOf(item))
        }
    }

    /**
     * Removes the row without querying; unknown URLs are ignored.
     */
    override fun onDeleted(url: String) {
        Logger.d(TAG, "onDeleted: 下载已删除 ==》 $url")
        val item = findByUrl(url)
        if (item != null) {
            removeItem(item)
        }
    }

    /**
     * 安装
     */
    private fun installApk(path: String?, name: String) {
        // With no recorded path, falls back to downloadDir/<name>.apk; a filename of app gives
        // downloadDir/app.apk.
        val apkPath = path ?: File(
            DownloadManager2.companion.getInstance(AppContext.get()).downloadDir,
            "$name.apk"
        ).absolutePath
        InstallPuppetAct.launcher.start(AppContext.get(), apkPath)
    }

    private fun showDeleteDialog(view: View, item: DownloadRecordItem) {
        // A dialog needs an Activity; if the view's context is not one, nothing is shown.
        val activity = view.context as? Activity
        if (activity != null) {
            AlertDialog.Builder(activity).apply {
                setTitle("删除任务")
                setMessage("是否确定删除此下载任务")
                setPositiveButton(android.R.string.ok, ConfirmDeleteListener(item))
                setNegativeButton(android.R.string.cancel, null)
            }.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindItem(binding: DownloadBinding, item: DownloadRecordItem) {
        val context = binding.root.context
        val record = item.record
        binding.titleText.text = record.getFilename()
        binding.statusText.text = record.getSize()

        AssistantGlide.with(binding.icon)
            .load(record.getIcon())
            .placeholder(R.drawable.bmp_icon_holder)
            .error(R.drawable.bmp_icon_holder)
            .into(binding.icon)

        val assistantPackageManager = InstalledPackageCache.instance

        // An installed app overrides any download state, so the button shows download_start and
        // task is ignored.
        if (assistantPackageManager.isInstalled(record.getPackageName())) {
            binding.actionButton.text = context.getString(R.string.download_start)
            return
        }

        val task = item.task
        // With no task yet, only title, size and icon are set.
        if (task != null) {
            // 下载状态：1 未开始，2 下载中，3 已暂停，4 已完成
            binding.actionButton.text = when (task.status) {
                // The percent comes from the last onProgress value stored on the item, not from
                // task.
                2 -> context.getString(
                    R.string.fmt_download_percent,
                    item.progress
                )
                3 -> context.getString(R.string.download_continue)
                4 -> context.getString(R.string.download_install)
                else -> context.getString(R.string.download)
            }
        }
    }

    private fun handleDownloadClick(item: DownloadRecordItem) {
        Logger.d(TAG, "handleDownloadClick: ${item.record.getPackageName()}")

        val assistantPackageManager = InstalledPackageCache.instance

        // Same precedence as bindItem: an installed app is opened, and logFirstStartOfDay is
        // called, whatever the download state.
        if (assistantPackageManager.isInstalled(item.record.getPackageName())) {
            Logger.d(TAG, "handleDownloadClick: 应用已安装，启动应用")
            val context = AppContext.get()
            openApp(context, item.record.getPackageName())
            logFirstStartOfDay()
            return
        }

        // Clicks made before the first query completes do nothing.
        val task = item.task ?: return

        when (task.status) {
            // Not started and paused both enqueue the record; status becomes 2 ahead of the query,
            // so a quick second click pauses instead of enqueuing twice.
            1,
            3 -> {
                Logger.d(TAG, "handleDownloadClick: 下载")
                val manager = DownloadManager2.companion.getInstance(AppContext.get())
                val request = DownloadRequest.fromRecord(item.record)
                manager.enqueue(request)
                task.status = 2
                queryDownloadInfo(listOf(item))
            }
            2 -> {
                Logger.d(TAG, "handleDownloadClick: 暂停")
                val manager = DownloadManager2.companion.getInstance(AppContext.get())
                manager.pause(item.record.getUrl())
                task.status = 3
                queryDownloadInfo(listOf(item))
            }
            // Uses the path from onCompleted or from the query; installApk derives one from the
            // filename when it is null.
            4 -> {
                Logger.d(TAG, "handleDownloadClick: 安装 ==> $task")
                installApk(task.path, item.record.getFilename())
            }
        }
    }

    /**
     * Holds the adapter as well as the item so the click can reach its private handler.
     */
    private class DownloadButtonListener(
        private val adapter: DownloadRecordsAdapter,
        private val item: DownloadRecordItem,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.handleDownloadClick(item)
        }
    }

    private class ItemClickListener(
        private val item: DownloadRecordItem,
    ) : View.OnClickListener {
        /**
         * Only logs the item's URL.
         */
        override fun onClick(view: View?) {
            Logger.d(TAG, "onClick: 单击打开应用 = ${item.record.getUrl()}")
        }
    }

    private class DeleteConfirmListener(
        private val item: DownloadRecordItem,
    ) : DialogInterface.OnClickListener {
        /**
         * Only logs the record.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            Logger.d(TAG, "onClick: 删除下载数据 -> ${item.record}")
        }
    }

    private class ItemLongClickListener(
        private val adapter: DownloadRecordsAdapter,
        private val item: DownloadRecordItem,
    ) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            Logger.d(TAG, "onLongClick: 长按删除下载行为")
            adapter.showDeleteDialog(view, item)
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true
        }
    }
}
