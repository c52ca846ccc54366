/*
 * Wraps one download record as a list row whose view type is its layout id, and carries the latest
 * download state and progress for that row; equality and hash depend on the record alone.
 */
package com.jalnotra.assistant.ui.download

import com.jalnotra.assistant.R
import com.jalnotra.assistant.download.DownloadInfo
import com.jalnotra.assistant.download.dao.DownloadRecord
import com.velsavan.adapter.FeedbackItem

class DownloadRecordItem(val record: DownloadRecord) : FeedbackItem() {

    override fun getViewType(): Int =
        R.layout.item_download_record

    /**
     * Filled by the adapter's query and patched by its callbacks; null until the first query
     * finishes.
     */
    var task: DownloadInfo? = null

    var progress: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadRecordItem

        // Only the record is compared, so two items that differ just in task or progress are still
        // equal.
        if (record != other.record) return false

        return true
    }

    override fun hashCode(): Int {
        return record.hashCode()
    }

    companion object {

        fun fromRecords(records: List<DownloadRecord>): List<DownloadRecordItem> {
            return records.mapTo(ArrayList(records.size)) {
                DownloadRecordItem(it)
            }
        }
    }
}
