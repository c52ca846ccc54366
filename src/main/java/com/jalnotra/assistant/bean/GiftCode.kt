/*
 * Wraps one gift code that Gson reads from the card_no JSON field.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class GiftCode(@SerializedName("card_no") var code: String)
