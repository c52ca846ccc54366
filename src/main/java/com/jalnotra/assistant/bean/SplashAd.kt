package com.jalnotra.assistant.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The splash advert from the home response, kept in the splash_ads table; timestamp is when it
 * was saved.
 */
@Entity(tableName = "splash_ads")
data class SplashAd(
        @PrimaryKey @ColumnInfo(name = "appid") @SerializedName("appid") var appId: String = "",
        @ColumnInfo(name = "image_url") @SerializedName("pic") var pic: String? = null,
        @ColumnInfo(name = "link") @SerializedName("link") var link: String? = null,
        @ColumnInfo(name = "timestamp") var timestamp: Long = 0
)
