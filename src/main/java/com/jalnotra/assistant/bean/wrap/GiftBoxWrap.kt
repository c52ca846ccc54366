/*
 * Gson fills giftBoxes from downdata, and the Kotlin type allows it to be null.
 */
package com.jalnotra.assistant.bean.wrap

import com.jalnotra.assistant.bean.GiftBox
import com.google.gson.annotations.SerializedName

data class GiftBoxWrap(
        @SerializedName("downdata") var giftBoxes: List<GiftBox>?
)
