/*
 * Holds one search suggestion, which Gson reads from the JSON game field.
 */
package com.jalnotra.assistant.bean

import com.google.gson.annotations.SerializedName

data class HotWord(@SerializedName("game") var word: String)
