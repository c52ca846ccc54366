/*
 * Carries the server's update-check reply, filled from JSON by Gson, and lets it pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order: an int, then two nullable strings.
 */
package com.jalnotra.assistant.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppVersion(@SerializedName("newversion") var lastVersion: Int,
                      @SerializedName("new_down_url") var downloadurl: String?,
                      @SerializedName("new_des") var newVersionDesc: String?
) : Parcelable {
    // True when the server reports a newer version code than this build (212)
    val updatable: Boolean
        get() = lastVersion > 212

    /**
     * The Parcel constructor reads fields back in this exact order, so reordering either side
     * silently swaps the two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(lastVersion)
        writeString(downloadurl)
        writeString(newVersionDesc)
    }

    override fun describeContents() = 0

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString()
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android looks for it when it
        // rebuilds the object.
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = object : Parcelable.Creator<AppVersion> {
            override fun createFromParcel(source: Parcel): AppVersion = AppVersion(source)
            override fun newArray(size: Int): Array<AppVersion?> = arrayOfNulls(size)
        }
    }
}
