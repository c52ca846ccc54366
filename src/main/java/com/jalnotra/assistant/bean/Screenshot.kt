/*
 * A Parcelable pair of image strings, nested inside Game's parcel. Both fields may be null, so
 * each readString result is passed on as it is, in the order writeToParcel writes them.
 */
package com.jalnotra.assistant.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One screenshot of a game: a small image for the strip and the full-size original.
 */
data class Screenshot(@SerializedName("thumb") var thumbnail: String?,
                      @SerializedName("origin") var origin: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(thumbnail)
        writeString(origin)
    }

    override fun describeContents() = 0

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    companion object {
        // @JvmField exposes CREATOR as the static field that the platform and Game's
        // createTypedArrayList use.
        @JvmField
        val CREATOR: Parcelable.Creator<Screenshot> = object : Parcelable.Creator<Screenshot> {
            override fun createFromParcel(source: Parcel): Screenshot = Screenshot(source)
            override fun newArray(size: Int): Array<Screenshot?> = arrayOfNulls(size)
        }
    }
}
