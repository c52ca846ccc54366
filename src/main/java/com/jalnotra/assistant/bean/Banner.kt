package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * A home carousel picture; tapping it opens the game appId.
 */
data class Banner(
        @SerializedName("appid") var appId: String,
        var pic: String
)
