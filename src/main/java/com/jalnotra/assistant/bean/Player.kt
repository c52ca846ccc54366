/*
 * rank sits in the class body, not the constructor, so equals, hashCode, toString and copy ignore
 * it. It stays 0 until it is set.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

/**
 * A player in a game's ranking; rank is not sent but set from the list order.
 */
data class Player(
        @SerializedName("nickname") var displayName: String?,
        @SerializedName("headphoto") var avatar: String?,
        @SerializedName("login_times") var loginTimes: String?
) {
    var rank: Int = 0
}
