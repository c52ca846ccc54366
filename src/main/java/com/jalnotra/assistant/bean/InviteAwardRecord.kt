/*
 * Gson fills an invite award entry, with title taken from the trigger_username key.
 */
package com.jalnotra.assistant.bean

import app.common.util.DateFormatKt.formatTime
import com.google.gson.annotations.SerializedName

data class InviteAwardRecord(
        @SerializedName("trigger_username") var title: String,
        @SerializedName("got_or_lost_type") var type: String,
        @SerializedName("value") var amount: String,
        @SerializedName("create_at") var timestamp: Int
) {
    /**
     * Prefixes a plus sign, so amount "5" reads "+5".
     */
    val amountText: String
        get() = "+$amount"
    val datetime: String
        get() = formatTime(timestamp, "MM-dd HH:mm")
}
