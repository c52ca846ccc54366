package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * An activity (event) with its picture, dates as the server writes them, and page link.
 */
data class Event(
        var title: String?,
        var pic: String?,
        @SerializedName("starttime") var startTime: String?,
        @SerializedName("endtime") var endTime: String?,
        @SerializedName("url") var link: String?
)
