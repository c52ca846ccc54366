/*
 * On invoke, tells each manager listener that the URL's download paused.
 */
package com.jalnotra.assistant.download

class DownloadPausedJob(private val callback: DownloadCallbackBinder, private val url: String) {
    operator fun invoke() {
        callback.manager.listeners.forEach { it.onPaused(url) }
    }
}
