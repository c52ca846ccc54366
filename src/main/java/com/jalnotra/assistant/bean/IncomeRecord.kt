/*
 * Gson fills an income entry from JSON keys onto title, type, amount and timestamp.
 */
package com.jalnotra.assistant.bean

import app.common.util.DateFormatKt.formatTime
import com.google.gson.annotations.SerializedName

data class IncomeRecord (
        @SerializedName("got_or_lost_title") var title: String,
        @SerializedName("got_or_lost_type") var type: String,
        @SerializedName("value") var amount: String,
        @SerializedName("create_at") var timestamp: Int
) {
    /**
     * Recomputed on each read, so it follows any change to timestamp.
     */
    val datetime: String
        get() = formatTime(timestamp, "MM-dd HH:mm")
}
