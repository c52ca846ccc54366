/*
 * On invoke, tells each manager listener the URL was deleted, then removes its record through the
 * repository.
 */
package com.jalnotra.assistant.download

class DownloadDeletedJob(private val callback: DownloadCallbackBinder, private val url: String) {
    operator fun invoke() {
        callback.manager.listeners.forEach { it.onDeleted(url) }
        DownloadRecordsRepository.companion.deleteByUrl(url)
    }
}
