package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * One gift pack of a game; surplus is how many codes are left.
 */
data class Gift(
        var id: String?,
        var name: String?,
        @SerializedName("pic") var icon: String?,
        var content: String?,
        var surplus: Int,
        @SerializedName("howtouse") var usage: String?,
        @SerializedName("validendtime") var endTimestamp: String?
)
