/*
 * Holds the url of a new avatar in one mutable field.
 */
package com.jalnotra.assistant.bean

data class NewAvatar (
        var url: String
)
