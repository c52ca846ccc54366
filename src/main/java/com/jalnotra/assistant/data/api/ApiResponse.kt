/*
 * Wraps each server answer as a result code, error text and a payload of type T.
 */
package com.jalnotra.assistant.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 声明一个宏观的后台返回结果包裹类
 */
@Keep
data class ApiResponse<T>(
        @SerializedName("result")
        var statusCode: Int,
        @SerializedName("error")
        var statusMsg: String = "",
        var data: T
) {

    /**
     * Only a code of zero counts as success.
     */
    val isSuccessful get() = statusCode == 0
}
