/*
 * Gson fills games from the response's downdata array.
 */
package com.jalnotra.assistant.bean.wrap

import com.jalnotra.assistant.bean.Game
import com.google.gson.annotations.SerializedName

data class GamesWrap(
        @SerializedName("downdata") var games: List<Game>
)
