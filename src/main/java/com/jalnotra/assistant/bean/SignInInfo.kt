/*
 * Gson fills sign-in status from JSON; games is nullable, so callers must handle an absent
 * tryitoutgame list.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class SignInInfo (
        @SerializedName("had_signed") var today: Int,
        @SerializedName("continuation_days") var continuousDays: Int,
        @SerializedName("hide_perfection_account_award") var profileHint: Int,
        @SerializedName("tryitoutgame") var games: List<Game>?
)
