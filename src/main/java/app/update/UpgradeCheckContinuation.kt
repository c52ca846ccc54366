/*
 * Asks the API whether a newer version exists and publishes the outcome as a Resource in the view
 * model's mutable result.
 */
package app.update

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder

suspend fun checkNewVersion(vm: UpdateViewModel) {
    val deferred = ApiServiceHolder.apiService.checkNewVersion("-1")
    UpdateViewModel.mutableResult(vm).value = try {
        val apiResp = deferred.await()
        // A failed status gives Error with the server message, a null payload gives Nil, and
        // anything else gives Success. An exception while awaiting gives a network Error.
        if (apiResp.isSuccessful.not()) Resource.Error(apiResp.statusMsg)
        else if (apiResp.data == null) Resource.Nil()
        else Resource.Success(apiResp.data!!)
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
}
