/*
 * Uploads a local image as the new avatar in a multipart request. It shows loading before the
 * upload, hides it afterwards, and applies the returned URL on success.
 */
package com.jalnotra.assistant.ui.my.profile

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun ProfileViewModel.uploadAvatar(filePath: String) {
    launch {
        showLoading()
        val mediaType = MediaType.parse("image/*")
        val requestBody = RequestBody.create(mediaType, File(filePath))
        // The form field is "photos" and the filename is always "avatar.jpg", whatever the file's
        // real name or type.
        val part = MultipartBody.Part.createFormData("photos", "avatar.jpg", requestBody)
        val deferred = ApiServiceHolder.apiService.alterAvatar(LoginUtils.getUid(), LoginUtils.getSessionId(), part)
        val nr = try {
            deferred.await().toResource()
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        when (nr) {
            is Resource.Success -> {
                val avatar = nr.data
                updateAvatar(avatar.url)
            }
            is Resource.Error -> {
                // Errors are shown as a toast, including the network-failure message from the
                // catch, and Nil is ignored.
                toastEvent.value = nr.errorMsg
            }
            else -> {
            }
        }
        hideLoading()
    }
}
