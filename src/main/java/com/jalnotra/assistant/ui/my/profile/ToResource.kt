/*
 * The status is checked first, so a failed response stays Error even when it also carries data.
 */
package com.jalnotra.assistant.ui.my.profile

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiResponse

/**
 * A failed status becomes Error with the server's message; a success without data becomes Nil.
 */
fun <T> ApiResponse<T>.toResource(): Resource<T> {
    if (!isSuccessful) return Resource.Error(statusMsg)
    val value = data ?: return Resource.Nil()
    return Resource.Success(value)
}
