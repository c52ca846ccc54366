/*
 * Holds a gift the user has already received, with its code. The validity window is kept as the
 * raw strings read from JSON, without parsing.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class GotGift(
        @SerializedName("game") var appName: String,
        @SerializedName("name") var giftName: String,
        @SerializedName("validstartime") var startTime: String,
        @SerializedName("validendtime") var endTime: String,
        @SerializedName("pic") var pic: String,
        @SerializedName("card") var code: String
)
