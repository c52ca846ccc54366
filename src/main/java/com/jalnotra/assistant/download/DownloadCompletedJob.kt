/*
 * On invoke, tells each manager listener the download finished, marks the URL completed in the
 * repository, then launches InstallPuppetAct with the file path.
 */
package com.jalnotra.assistant.download

import com.jalnotra.assistant.ui.InstallPuppetAct

class DownloadCompletedJob(private val callback: DownloadCallbackBinder, private val url: String, private val filePath: String) {
    operator fun invoke() {
        callback.manager.listeners.forEach { it.onCompleted(url, filePath) }
        DownloadRecordsRepository.companion.markCompleted(url)
        InstallPuppetAct.launcher.start(callback.manager.context, filePath)
    }
}
