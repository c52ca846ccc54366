/*
 * Shows game rows in a load-more list and keeps each row's action button in step with download and
 * install state. Whenever items are set or added, and on every resume, queryDownloadInfo asks
 * DownloadManager2 off the main thread for each GameItem's task, stores the results on the items
 * and refreshes the list. Download and package events arrive only between ON_RESUME and ON_PAUSE,
 * while the adapter is registered, and each re-queries the affected row. Clicks go through
 * handleActionButtonClicked, which plays, opens, installs, starts or pauses by row state, and
 * ON_DESTROY cancels pending queries.
 */
package com.jalnotra.assistant.ui.game

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.GameItemBindingBase
import app.common.AppContext
import d.d.a.cache.InstalledPackageCache
import app.common.log.Logger
import app.common.util.PackageUtilsKt.openApp
import app.install.PackageMonitor
import app.install.PackageObserver
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadQuery
import com.jalnotra.assistant.download.DownloadRequest
import com.jalnotra.assistant.glide.AssistantGlide
import com.jalnotra.assistant.ui.InstallPuppetAct
import com.jalnotra.assistant.ui.game.play.H5GamePlayingActivity
import com.jalnotra.assistant.ui.game.detail.GameDetailAct
import com.velsavan.adapter.LoadMoreAdapter
import com.velsavan.adapter.FeedbackItem
import com.velsavan.adapter.LoadMoreViewHolder
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Download task states: 1 = ready, 2 = downloading, 3 = paused, 4 = completed
open class ContainedGameAdapter(
        items: List<FeedbackItem>? = null,
        private val launchByAppId: Boolean = false
) : LoadMoreAdapter(items), DownloadManager2.DownloadListener, LifecycleObserver, PackageObserver,
        CoroutineScope {

    /**
     * A SupervisorJob, so one failing query does not cancel the others. It must be declared above
     * the init block, because init launches through coroutineContext, which reads this field.
     */
    private val job = SupervisorJob()

    /**
     * Query results are applied on the main thread, and every coroutine is a child of job, so
     * onDestroy cancels them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        // Rows given to the constructor get their download state queried straight away; a null or
        // empty list needs no query.
        if (items != null && items.isNotEmpty()) {
            queryDownloadInfo(items)
        }
    }

    /**
     * Subclasses return true to show an upgrade label and to let installed games be downloaded
     * again instead of opened.
     */
    open fun isUpgradable() = false

    /**
     * Called for changes to any package; only a row whose game has that package is re-queried, and
     * others are ignored.
     */
    override fun onPackageChanged(packageName: String) {
        Logger.d(TAG, "onAppInstalled: 应用安装成功 package = $packageName")
        findGameByPackage(packageName)?.let {
            queryDownloadInfo(listOf(it))
        }
    }

    /**
     * Returns the first matching GameItem, or null if none matches; non-game items are skipped.
     */
    protected fun findGameByPackage(packageName: String): GameItem? {
        return items.find {
            it is GameItem && it.game.packageName == packageName
        } as? GameItem
    }

    /**
     * Matches by download URL, the key the download callbacks report. With duplicate URLs, only
     * the first row is updated.
     */
    protected fun findGameByUrl(url: String): GameItem? {
        return items.find {
            it is GameItem && it.game.downloadUrl == url
        } as? GameItem
    }

    /**
     * Cancelling the job also cancels any query still waiting on the IO call, so its result is
     * never applied.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        Logger.d(TAG, "onDestroy: LifecycleOwner'Destroy!")
        job.cancel()
    }

    /**
     * Download and package events are missed while paused; onResume makes up for that by
     * re-querying all items.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        DownloadManager2.companion.getInstance(AppContext.get()).removeListener(this)
        PackageMonitor.INSTANCE.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        DownloadManager2.companion.getInstance(AppContext.get()).addListener(this)
        PackageMonitor.INSTANCE.addObserver(this)
        if (items.isNotEmpty()) {
            queryDownloadInfo(items)
        }
    }

    override fun setItems(items: List<FeedbackItem>) {
        super.setItems(items)
        queryDownloadInfo(items)
    }

    /**
     * Only the newly added page is queried, not the whole list.
     */
    override fun addItems(items: List<FeedbackItem>) {
        super.addItems(items)
        queryDownloadInfo(items)
    }

    /**
     * Sends one DownloadQuery per GameItem in list order and maps the results back by position:
     * the task at index i is stored on itemList[i], so queryAll must answer in query order. A
     * batch with no GameItem does nothing, and an empty result leaves the items and the view
     * unchanged.
     */
    private fun queryDownloadInfo(items: List<FeedbackItem>) {
        val itemList = items.asSequence()
                .filter { it is GameItem }
                .map { it as GameItem }
                .toList()
        if (itemList.isEmpty()) return
        val list = ArrayList<DownloadQuery>(itemList.size)
        itemList.forEach { list.add(DownloadQuery.fromGame(it.game)) }
        launch {
            // queryAll runs on the IO dispatcher; the rest of the block resumes on the main
            // thread.
            val downloadTasks = withContext(Dispatchers.IO) {
                DownloadManager2.companion.getInstance(AppContext.get()).queryAll(list)
            }
            Logger.d(TAG, "queryDownloadInfo: 查询下载状态信息完成 ${downloadTasks.size}")
            if (downloadTasks.isNotEmpty()) {
                downloadTasks.forEachIndexed { index, task ->
                    itemList[index].downloadTask = task
                }
                // The whole list is refreshed even when only one row was queried.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only rows with the item_game2 layout, the view type GameItem reports, are bound here;
        // other view types keep the base binding.
        if (holder.itemViewType == R.layout.item_game2) {
            val item = this.getItem(position)
            if (item is GameItem) {
                bindItem(holder, item)
            }
        }
    }

    /**
     * Marks the row as downloading with the new percentage, then re-queries it. The queried task
     * replaces downloadTask, but progress stays on the item for the percent label.
     */
    override fun onProgress(url: String, progress: Int) {
        val gameItem = findGameByUrl(url)
        if (gameItem != null) {
            gameItem.progress = progress
            gameItem.downloadTask?.status = 2
            queryDownloadInfo(listOf(gameItem))
        }
    }

    /**
     * The path is kept on the task so that a later install click can find the file.
     */
    override fun onCompleted(url: String, path: String) {
        Logger.d(TAG, "onCompleted: 下载已完成 ==》 $url , $path")
        val gameItem = findGameByUrl(url)
        if (gameItem != null) {
            gameItem.downloadTask?.status = 4
            gameItem.downloadTask?.path = path
            queryDownloadInfo(listOf(gameItem))
        }
    }

    /**
     * A deleted download goes back to the ready state, so the button offers a download again.
     */
    override fun onDeleted(url: String) {
        Logger.d(TAG, "onDeleted: 下载已删除 ==》 $url")
        val gameItem = findGameByUrl(url)
        if (gameItem != null) {
            gameItem.downloadTask?.status = 1
            queryDownloadInfo(listOf(gameItem))
        }
    }

    override fun onPaused(url: String) {
        Logger.d(TAG, "onPaused: 下载暂停 ==》 $url")
        val gameItem = findGameByUrl(url)
        if (gameItem != null) {
            gameItem.downloadTask?.status = 3
            queryDownloadInfo(listOf(gameItem))
        }
    }

    /**
     * Listeners are set on every bind, so a recycled view always acts on the item it now shows.
     */
    private fun bindItem(holder: LoadMoreViewHolder, item: GameItem) {
        val binding = holder.binding as GameItemBindingBase
        bindGameInfo(binding, item.game)
        bindDownloadButton(binding, item)
        binding.rootLayout.setOnClickListener(GameItemClickListener(item))
        binding.downloadButton.setOnClickListener(GameHolderClickListener(this, holder, item))
    }

    private fun bindGameInfo(binding: GameItemBindingBase, game: Game) {
        val context = binding.root.context
        binding.nameView.text = game.name
        binding.introView.text = game.intro
        // H5 games show the play count and hide the size; other games show the download count and
        // size.
        binding.downloadsView.text = if (game.isH5) {
            context.getString(R.string.fmt_playing, game.download)
        } else {
            context.getString(R.string.fmt_download, game.download)
        }
        binding.appSizeView.visibility = if (game.isH5) View.GONE else View.VISIBLE
        binding.appSizeView.text = context.getString(R.string.fmt_app_size, game.size)
        binding.h5TagView.visibility = if (game.isH5) View.VISIBLE else View.GONE
        binding.giftTagView.visibility = if (game.hasGift()) View.VISIBLE else View.GONE
        AssistantGlide.with(binding.iconView)
                .load(game.icon)
                .placeholder(R.drawable.bmp_icon_holder)
                .error(R.drawable.bmp_icon_holder)
                .into(binding.iconView)
    }

    private fun bindDownloadButton(binding: GameItemBindingBase, item: GameItem) {
        val context = binding.root.context
        // Label priority: H5 games always show play. An installed game shows start unless the
        // adapter is upgradable. Otherwise the label follows the task status, e.g. status 2 with
        // progress 40 gives the percent format filled with 40.
        if (item.game.isH5) {
            binding.downloadButton.text = context.getString(R.string.download_play)
        } else {
            if (InstalledPackageCache.instance.isInstalled(item.game.packageName) && !isUpgradable()) {
                binding.downloadButton.text = context.getString(R.string.download_start)
            } else {
                // Until a query has filled downloadTask, the label is left as it was.
                item.downloadTask?.let { task ->
                    val state = task.status
                    binding.downloadButton.text = when (state) {
                        2 ->
                            context.getString(R.string.fmt_download_percent, item.progress)
                        1 -> {
                            // On an upgradable list, status 1 offers an upgrade rather than a
                            // first download.
                            if (isUpgradable()) {
                                context.getString(R.string.download_upgrade)
                            } else {
                                context.getString(R.string.download)
                            }
                        }
                        4 ->
                            context.getString(R.string.download_install)
                        3 ->
                            context.getString(R.string.download_continue)
                        else -> context.getString(R.string.download)
                    }
                }
            }
        }
    }

    /**
     * Picks the action in the same order bindDownloadButton picks its label, so the button does
     * what it says. H5 games open only when the view's context is an Activity.
     */
    private fun handleActionButtonClicked(view: View, item: GameItem) {
        val context = view.context
        val activity = context as? Activity
        if (item.game.isH5) {
            Logger.d(TAG, "handleActionButtonClicked: 该应用是H5游戏，启动H5试玩")
            activity?.let { H5GamePlayingActivity.start(it, item.game) }
            return
        }
        if (InstalledPackageCache.instance.isInstalled(item.game.packageName) && !isUpgradable()) {
            Logger.d(TAG, "handleActionButtonClicked: 应用已安装，启动应用")
            openApp(AppContext.get(), item.game.packageName)
            // launchByAppId selects which start tracking runs: per-game tracking by appId, or the
            // daily first-start reward request.
            if (launchByAppId) {
                GameStatsKt.trackGameStart(item.game.appId)
            } else {
                firstStartOfDays()
            }
            return
        }
        // A row whose task has not been queried yet ignores the click.
        item.downloadTask?.let { task ->
            when (task.status) {
                4 -> {
                    Logger.d(TAG, "handleActionButtonClicked: 安装 ==> $task")
                    val path = task.path
                    val name = item.game.name
                    installApk(path, name)
                }
                // Paused and ready both enqueue the download. The status is set to downloading
                // right away, then the re-query replaces the task with the manager's answer.
                3,
                1 -> {
                    Logger.d(TAG, "handleActionButtonClicked: 下载")
                    DownloadManager2.companion.getInstance(AppContext.get())
                            .enqueue(DownloadRequest.fromGame(item.game))
                    task.status = 2
                    queryDownloadInfo(listOf(item))
                }
                // Status 2 pauses by download URL and shows the row as paused until the re-query
                // answers.
                2 -> {
                    Logger.d(TAG, "handleActionButtonClicked: 暂停")
                    DownloadManager2.companion.getInstance(AppContext.get())
                            .pause(item.game.downloadUrl)
                    task.status = 3
                    queryDownloadInfo(listOf(item))
                }
            }
        }
    }

    /**
     * Uses the stored path when known. Otherwise it takes the game name plus .apk in the manager's
     * download directory, e.g. name Foo gives downloadDir/Foo.apk.
     */
    protected fun installApk(path: String?, filename: String) {
        val actualPath = path ?: File(DownloadManager2.companion.getInstance(AppContext.get()).downloadDir,
                "$filename.apk").absolutePath
        InstallPuppetAct.launcher.start(AppContext.get(), actualPath)
    }

    /**
     * Passes the holder's itemView rather than the clicked view, since only its context is needed;
     * a null holder makes the click do nothing.
     */
    class GameHolderClickListener(private val adapter: ContainedGameAdapter,
                                  private val holder: LoadMoreViewHolder?,
                                  private val item: GameItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            holder?.let { adapter.handleActionButtonClicked(it.itemView, item) }
        }
    }

    /**
     * Opens the detail screen for the game's appId; a null view does nothing.
     */
    class GameItemClickListener(private val item: GameItem) : View.OnClickListener {

        override fun onClick(v: View?) {
            v?.let { GameDetailAct.launcher.start(it.context, item.game.appId, false) }
        }
    }

    companion object {
        private const val TAG = "ContainedGameAdapter"
    }
}
