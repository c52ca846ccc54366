/*
 * Gson fills a card's expiry and use times; valid needs no positive use time and an unpassed
 * expiry.
 */
package com.jalnotra.assistant.bean

import app.common.util.DateFormatKt.formatTime
import com.google.gson.annotations.SerializedName

data class RechargeCard (
        @SerializedName("expired_time") var expiredTimestamp: Int,
        @SerializedName("time_when_use") var useTimestamp: Int
) {
    val deadline: String
        get() = formatTime(expiredTimestamp, "yyyy-MM-dd")
    val valid: Boolean
        get() = (!used && !isExpired())
    val used: Boolean
        get() = (useTimestamp > 0)

    // expiredTimestamp is in seconds
    fun isExpired() = (expiredTimestamp * 1000L < System.currentTimeMillis())
}
