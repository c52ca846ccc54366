/*
 * Gson maps the paycode key to order; success means code is exactly 1.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class Order (
        var code: Int,
        @SerializedName("paycode") var order: String
) {
    val isSuccessful get() = (code == 1)
}
