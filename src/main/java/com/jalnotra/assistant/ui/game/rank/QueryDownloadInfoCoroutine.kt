/*
 * Runs the download query for the items on the IO dispatcher, then, back on the caller's context,
 * replaces the holder's download task list and redraws the whole adapter.
 */
package com.jalnotra.assistant.ui.game.rank

import com.jalnotra.assistant.download.DownloadQuery
import com.velsavan.adapter.FeedbackItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QueryDownloadInfoCoroutine(
    private val adapter: RankingListAdapter,
    val items: List<DownloadQuery>,
    private val holder: FeedbackItem?
) {

    suspend fun invokeSuspend() {
        val tasks = withContext(Dispatchers.IO) {
            DownloadInfoQueryCoroutine(this@QueryDownloadInfoCoroutine).invokeSuspend()
        }

        //apply data
        holder as TopThreeGameItem
        // Clearing first keeps results from earlier queries from piling up in the holder.
        holder.downloadTasks.clear()
        holder.downloadTasks.addAll(tasks)
        //notify data changed
        adapter.notifyDataSetChanged()
    }
}
