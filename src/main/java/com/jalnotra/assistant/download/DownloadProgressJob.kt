/*
 * On invoke, passes the URL and its progress value to each manager listener.
 */
package com.jalnotra.assistant.download

class DownloadProgressJob(
    private val callback: DownloadCallbackBinder,
    private val url: String,
    private val progress: Int
) {
    operator fun invoke() {
        callback.manager.listeners.forEach { it.onProgress(url, progress) }
    }
}
