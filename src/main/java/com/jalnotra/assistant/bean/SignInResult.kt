/*
 * Gson fills a sign-in result: streak length and the coin award as text.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class SignInResult (
        @SerializedName("continuation_days") var continuousDays: Int,
        @SerializedName("give_ptb") var coin: String
)
