package app.install

import app.common.AppContext
import app.common.util.ToastKt.showToast
import app.common.log.Logger
import com.jalnotra.assistant.download.DownloadManager2
import com.jalnotra.assistant.download.DownloadRecordsRepository
import java.io.File

suspend fun cleanupApk(packageName: String) {
    // No record for the package means nothing is deleted.
    DownloadRecordsRepository.queryByPackage(packageName)?.let {
        Logger.debug("AppInstalledAware", "onReceive: $it")
        val apkFile = File(DownloadManager2.getInstance(AppContext.context).downloadDir, "${it.filename}.apk")
        // The toast appears only when the file existed and deletion succeeded; a missing file
        // stays silent.
        if (apkFile.exists() && apkFile.delete()) {
            showToast(AppContext.context, "安装包已删除")
        }
    }
}
