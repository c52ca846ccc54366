package d.d.a.paging.sms

import app.common.resource.PagingDefaults
import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder

class ApiRepository {
    companion object {
        suspend fun fetchResponse(
            phoneNumber: String, smsType: SmsType
        ): Resource<PagingDefaults> {
            // The call is made outside the try, so only failures from await() become Error.
            val deferred = ApiServiceHolder.apiService.getSMSCode(phoneNumber, smsType.code, true)
            return try {
                val apiResp = deferred.await()
                // Failure status wins over data; Success never carries null data.
                if (apiResp.isSuccessful.not()) Resource.Error(apiResp.statusMsg)
                else if (apiResp.data == null) Resource.Nil()
                else Resource.Success(apiResp.data!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error("网络连接失败，请稍后重试")
            }
        }
    }
}
