/*
 * Gson target that reads the downdata array into a list of GiftForSearch.
 */
package com.jalnotra.assistant.bean.wrap

import com.jalnotra.assistant.bean.GiftForSearch
import com.google.gson.annotations.SerializedName

data class GiftForSearchWrap(
        @SerializedName("downdata") var gifts: List<GiftForSearch>
)
