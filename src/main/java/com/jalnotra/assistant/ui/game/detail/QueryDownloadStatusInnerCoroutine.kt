/*
 * Asks DownloadManager2 for the entries matching a single query built from the activity's mGame,
 * and returns the first one or null when nothing matches.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadQuery
import com.jalnotra.assistant.download.DownloadInfo

class QueryDownloadStatusInnerCoroutine(
    private val owner: QueryDownloadStatusCoroutine
) {
    suspend fun run(): DownloadInfo? {
        return DownloadManager2.companion.getInstance(owner.act)
            .queryAll(listOf(DownloadQuery.fromGame(owner.act.mGame))).firstOrNull()
    }
}
