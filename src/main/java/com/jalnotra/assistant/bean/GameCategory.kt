package com.jalnotra.assistant.bean

/**
 * A category with its title colour (a #rrggbb string) and the games it holds.
 */
data class GameCategory(
        var id: String,
        var name: String,
        var pic: String?,
        var color: String?,
        var games: List<Game>
)
