/*
 * A Gson bean that can also be written to a Parcel. writeToParcel and the Parcel constructor must
 * list the fields in the same order, and CREATOR ties them together for the platform. Flag fields
 * are Ints as the server sends them and are read through the Boolean helpers. The screenshots
 * travel through Screenshot's own parcel code.
 */
package com.jalnotra.assistant.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One game as the server lists it; every field has a default so a Game can also be built from
 * separate intent extras.
 */
data class Game(@SerializedName("appid") var appId: String = "",
                @SerializedName("game") var name: String = "",
                @SerializedName("pic") var icon: String = "",
                @SerializedName("init_package") var packageName: String = "",
                @SerializedName("downurl") var downloadUrl: String = "",
                @SerializedName("size") var size: String = "",
                @SerializedName("version") var versionCode: Int = 0,
                @SerializedName("instru") var intro: String = "",
                @SerializedName("download_count") var download: Int = 0,
                // 1: plain game row, 3: an event linking to a web page
                @SerializedName("type") var type: Int = 1,
                @SerializedName("type_name") var kind: String = "",
                @SerializedName("gift_pack_count") var giftCount: Int = 0,
                // ActivityInfo screen orientation: 0 landscape, 1 portrait
                @SerializedName("screen") var orientation: Int = 1,
                @SerializedName("is_h5") var h5: Int = 0,
                @SerializedName("is_https") var https: Int = 0,
                @SerializedName("is_collected") var favorited: Int = 0,
                @SerializedName("href") var link: String = "",
                @SerializedName("inner_pic") var screenshots: List<Screenshot> = ArrayList()
) : Parcelable {
    /**
     * Only 1 counts; 0 or any other value is false. The same holds for isSupportHttps and
     * isFavorited.
     */
    val isH5: Boolean
        get() = h5 == 1

    val isSupportHttps: Boolean
        get() = https == 1

    /**
     * Only 0 is landscape, so the default 1 and any unknown value give portrait.
     */
    val isLandscape: Boolean
        get() = orientation == 0

    fun isFavorited() = favorited == 1

    /**
     * A game with the default count of 0 has no gift.
     */
    fun hasGift() = giftCount > 0

    /**
     * Adding or moving a field here needs the same change in the Parcel constructor, or every
     * later field reads the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appId)
        writeString(name)
        writeString(icon)
        writeString(packageName)
        writeString(downloadUrl)
        writeString(size)
        writeInt(versionCode)
        writeString(intro)
        writeInt(download)
        writeInt(type)
        writeString(kind)
        writeInt(giftCount)
        writeInt(orientation)
        writeInt(h5)
        writeInt(https)
        writeInt(favorited)
        writeString(link)
        // Written as a typed list and read back with Screenshot.CREATOR.
        writeTypedList(screenshots)
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents() = 0

    // Reads in the order writeToParcel writes.
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString() ?: "",
            source.createTypedArrayList(Screenshot.CREATOR) ?: ArrayList()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Game> = object : Parcelable.Creator<Game> {
            override fun createFromParcel(source: Parcel): Game = Game(source)
            override fun newArray(size: Int): Array<Game?> = arrayOfNulls(size)
        }
    }
}
