/*
 * Adds download handling for the top-three header to the shared game adapter. The header keeps its
 * per-game state inside the TopThreeGameItem: downloadTasks holds DownloadInfo in the same order
 * as games and is read with getOrNull, and indexMap holds progress keyed by download URL. setItems
 * and onResume start a query for that state, the download and package callbacks change it, and
 * bindTopThree turns it into the three RankingView labels and click handlers.
 */
package com.jalnotra.assistant.ui.game.rank

import android.app.Activity
import android.view.View
import app.common.AppContext
import d.d.a.cache.InstalledPackageCache
import app.common.log.Logger
import app.common.util.PackageUtilsKt.openApp
import com.jalnotra.assistant.R
import com.jalnotra.assistant.bean.Game
import app.binding.RankingBaseBinding
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadQuery
import com.jalnotra.assistant.download.DownloadRequest
import com.jalnotra.assistant.download.DownloadInfo
import com.jalnotra.assistant.ui.game.ContainedGameAdapter
import com.jalnotra.assistant.ui.game.detail.GameDetailAct
import com.jalnotra.assistant.ui.game.GameStatsKt.logFirstStartOfDay
import com.jalnotra.assistant.ui.game.play.H5GamePlayingActivity
import com.velsavan.adapter.LoadMoreViewHolder
import com.velsavan.adapter.FeedbackItem
import kotlinx.coroutines.launch

/**
 * Item 0 is treated as the top-three section when it is a TopThreeGameItem. The download
 * callbacks only update that section's state and rebind position 0.
 */
internal class RankingListAdapter(list: List<FeedbackItem>? = null) : ContainedGameAdapter(list) {
    companion object {}
    /**
     * Rebinds the header only when the changed package belongs to one of its three games, so
     * installing or removing one switches its label to or from the start text.
     */
    override fun onPackageChanged(packageName: String) {
        super.onPackageChanged(packageName)
        getTopSection()?.let { rankings ->
            rankings.games.find { it.packageName == packageName }?.also {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * The fragment registers this adapter as a lifecycle observer, so each resume re-runs the
     * header's download query.
     */
    override fun onResume() {
        super.onResume()
        if (items.isNotEmpty()) {
            prefetchDownloads(items[0])
        }
    }

    /**
     * Queries download state for the new first item whenever a list is set; an empty list starts
     * no query.
     */
    override fun setItems(items: List<FeedbackItem>) {
        super.setItems(items)
        if (items.isNotEmpty()) {
            prefetchDownloads(items[0])
        }
    }

    /**
     * After the shared binding in super, only holders of the top-three layout get header binding,
     * and the is check skips them if the item there is of another type.
     */
    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            R.layout.item_top_three_game -> {
                val ui = holder.binding as RankingBaseBinding
                val item = getItem(position)
                if (item is TopThreeGameItem) {
                    bindTopThree(ui, item)
                }
            }
        }
    }

    /**
     * Every header game sharing the URL is marked 3 and the header rebound; when downloadTasks has
     * no entry at that index yet, only the rebind happens.
     */
    override fun onPaused(url: String) {
        super.onPaused(url)
        getTopSection()?.apply {
            for (i in games.indices) {
                val g = games[i]
                if (g.downloadUrl == url) {
                    downloadTasks.getOrNull(i)?.let {
                        it.status = 3 // paused
                    }
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Progress is stored only for header URLs, but the header is rebound on every call. It shows
     * only while the matching DownloadInfo has status 2: progress 42 then renders
     * fmt_download_percent with 42.
     */
    override fun onProgress(url: String, progress: Int) {
        super.onProgress(url, progress)
        getTopSection()?.run {
            games.find {
                it.downloadUrl == url
            }?.apply {
                indexMap[url] = progress
            }
            notifyItemChanged(0)
        }
    }

    /**
     * Status 1 falls to the else branch of updateDownloadText, so the plain download label
     * returns.
     */
    override fun onDeleted(url: String) {
        super.onDeleted(url)
        getTopSection()?.apply {
            for (i in games.indices) {
                val g = games[i]
                if (g.downloadUrl == url) {
                    downloadTasks.getOrNull(i)?.let {
                        it.status = 1 // not downloaded
                    }
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * The path is kept on the DownloadInfo because an install click with status 4 passes it to
     * installApk.
     */
    override fun onCompleted(url: String, path: String) {
        super.onCompleted(url, path)
        getTopSection()?.apply {
            for (i in games.indices) {
                val g = games[i]
                if (g.downloadUrl == url) {
                    downloadTasks.getOrNull(i)?.let {
                        it.status = 4 // completed
                        it.path = path
                    }
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Only a TopThreeGameItem starts a query. The queries are built in the same order as
     * item.games, and the item itself is handed to QueryDownloadInfoCoroutine with them.
     */
    private fun prefetchDownloads(item: FeedbackItem) {
        if (item is TopThreeGameItem) {
            val downloads = ArrayList<DownloadQuery>(item.games.size).apply {
                for (g in item.games) {
                    add(DownloadQuery.fromGame(g))
                }
            }
            launch { QueryDownloadInfoCoroutine(this@RankingListAdapter, downloads, item).invokeSuspend() }
        }
    }

    /**
     * Returns null for an empty list or any other first item, so the header part of every download
     * callback then does nothing.
     */
    private fun getTopSection(): TopThreeGameItem? {
        val item = items.getOrNull(0)
        return if (item is TopThreeGameItem) item else null
    }

    /**
     * Indexes 0 to 2 directly, so the item needs at least three games, which showGames ensures by
     * building it from subList(0, 3). The listeners capture this item's lists, so clicks change
     * the same DownloadInfo objects the callbacks do.
     */
    private fun bindTopThree(ui: RankingBaseBinding, item: TopThreeGameItem) {
        val games = item.games
        val downloads = item.downloadTasks
        val progressMap = item.indexMap

        val firstGame = games[0]
        val firstDownloadInfo = downloads.getOrNull(0)
        ui.firstRankingView.updateDownloadText(firstGame, progressMap, firstDownloadInfo)

        val secondGame = games[1]
        val secondDownloadInfo = downloads.getOrNull(1)
        ui.secondRankingView.updateDownloadText(secondGame, progressMap, secondDownloadInfo)

        val lastGame = games[2]
        val lastDownloadInfo = downloads.getOrNull(2)
        ui.thirdRankingView.updateDownloadText(lastGame, progressMap, lastDownloadInfo)

        ui.firstRankingView.setDownloadClickListener { v ->
            this@RankingListAdapter.handleActionButtonClicked(v, games[0], downloads.getOrNull(0))
        }
        ui.secondRankingView.setDownloadClickListener { v ->
            this@RankingListAdapter.handleActionButtonClicked(v, games[1], downloads.getOrNull(1))
        }
        ui.thirdRankingView.setDownloadClickListener { v ->
            this@RankingListAdapter.handleActionButtonClicked(v, games[2], downloads.getOrNull(2))
        }

        ui.firstRankingView.setIconClickListener { v ->
            // open Game detail
            this.openGameDetail(v, games[0])

        }
        ui.secondRankingView.setIconClickListener { v ->
            // open Game detail
            this.openGameDetail(v, games[1])
        }
        ui.thirdRankingView.setIconClickListener { v ->
            // open Game detail
            this.openGameDetail(v, games[2])
        }
    }

    /**
     * Labels follow a priority: H5 games show the play text, installed packages the start text,
     * and only then the download status; with no DownloadInfo the text is left unchanged.
     */
    private fun RankingView.updateDownloadText(game: Game, progressMap: Map<String, Int>, downloadInfo: DownloadInfo?) {
        val context = this.context
        if (game.isH5) {
            setDownloadText(context.getString(R.string.download_play))
        } else if (InstalledPackageCache.instance.isInstalled(game.packageName)) {
            setDownloadText(context.getString(R.string.download_start))
        } else if (downloadInfo != null) {
            val status = downloadInfo.status
            val displayText = when (status) {
                2 -> {
                    val progress = progressMap[game.downloadUrl] ?: 0
                    context.getString(R.string.fmt_download_percent, progress)
                }
                3 ->
                    context.getString(R.string.download_continue)
                4 ->
                    context.getString(R.string.download_install)
                else ->
                    context.getString(R.string.download)
            }
            setDownloadText(displayText)
        }
    }

    /**
     * Checks run in the same order as updateDownloadText, so the action matches the label shown;
     * an H5 game needs an Activity context, and a missing DownloadInfo does nothing.
     */
    private fun handleActionButtonClicked(view: View, game: Game, downloadInfo: DownloadInfo?) {
        val context = view.context
        val activity = context as? Activity
        if (game.isH5) {
            activity?.also { H5GamePlayingActivity.start(it, game) }
        } else if (InstalledPackageCache.instance.isInstalled(game.packageName)) {
            openApp(AppContext.get(), game.packageName)
            logFirstStartOfDay()
        } else if (downloadInfo == null) {
            return
        } else {
            val status = downloadInfo.status
            // Status changes locally before the manager reports back, so the label flips at once:
            // 2 pauses and becomes 3, 1 or 3 enqueues and becomes 2, 4 passes the stored path to
            // installApk, and other values do nothing.
            when (status) {
                2 -> { // 暂停
                    Logger.log("RankingListAdapter", "handleActionButtonClicked: 暂停")
                    DownloadManager2.companion.getInstance(AppContext.get()).pause(game.downloadUrl)
                    downloadInfo.status = 3
                    notifyItemChanged(0)
                }
                4 -> { //安装
                    Logger.log("RankingListAdapter", "handleActionButtonClicked: 安装 ==> $downloadInfo")
                    val path = downloadInfo.path
                    val displayName = game.name
                    installApk(path, displayName)
                }
                1, 3 -> {
                    Logger.log("RankingListAdapter", "handleActionButtonClicked: 下载")
                    DownloadManager2.companion.getInstance(AppContext.get()).enqueue(DownloadRequest.fromGame(game))
                    downloadInfo.status = 2
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Detail opens only from an Activity context; otherwise the tap is ignored.
     */
    private fun openGameDetail(v: View, game: Game) {
        val context = v.context
        if (context is Activity) {
            GameDetailAct.launcher.start(context, game.appId, false)
        }
    }
}
