/*
 * Holds one gift in search results. Gson maps pic to icon and reads the other fields under their
 * own names.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class GiftForSearch(
        var id: String,
        @SerializedName("pic") var icon: String,
        var game: String,
        var name: String,
        var content: String,
        var surplus: Int
)
