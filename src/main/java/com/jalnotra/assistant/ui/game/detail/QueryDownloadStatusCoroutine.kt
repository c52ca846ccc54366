/*
 * Looks up the download task on the IO dispatcher, passes the possibly null result to
 * setDownloadTask, then refreshes the download button back on the caller's context.
 */
package com.jalnotra.assistant.ui.game.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryDownloadStatusCoroutine(
    val act: GameDetailAct
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            QueryDownloadStatusInnerCoroutine(this@QueryDownloadStatusCoroutine).run()
        }.let { act.setDownloadTask(it) }

        act.refreshDownloadButton()
    }
}
