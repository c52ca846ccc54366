/*
 * Holds one question and its possibly missing reply, read from JSON. The integer timestamp is
 * formatted for display.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

import app.common.util.DateFormatKt.formatTime

data class Feedback(
        @SerializedName("say") var question: String,
        @SerializedName("content") var answer: String?,
        @SerializedName("create_at") var timestamp: Int
) {
    /**
     * Recomputed on each read, so it follows any change to timestamp.
     */
    val datetime: String
        get() {
            return formatTime(timestamp, "yyyy-MM-dd HH:mm")
        }
}
