/*
 * Fetches download info for the owner's items by calling queryAll on the DownloadManager2 instance
 * obtained with the app context.
 */
package com.jalnotra.assistant.ui.game.rank

import app.common.AppContext
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadInfo

internal class DownloadInfoQueryCoroutine(private val owner: QueryDownloadInfoCoroutine) {

    suspend fun invokeSuspend(): List<DownloadInfo> {
        return DownloadManager2.companion.getInstance(AppContext.get())
            .queryAll(owner.items)
    }
}
