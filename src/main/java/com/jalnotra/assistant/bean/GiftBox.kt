package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * The gift packs of one game in the overview: id is the game's appid, kinds the number of packs
 * and giftName the newest pack.
 */
data class GiftBox(
        @SerializedName("appid") var id: String,
        @SerializedName("game") var appName: String?,
        @SerializedName("pic") var icon: String?,
        @SerializedName("latest") var giftName: String?,
        @SerializedName("count") var kinds: Int
)
