package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * A news article of a game; createtime stays the server's string.
 */
data class News(
        var title: String?,
        @SerializedName("thumb") var image: String?,
        @SerializedName("inputtime") var createtime: String?,
        var views: Int,
        @SerializedName("url") var link: String?
)
