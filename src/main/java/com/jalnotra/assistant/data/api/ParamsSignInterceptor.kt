/*
 * Re-signs outgoing form requests that already carry a sign field. The form fields are copied into
 * a map and the old sign is dropped. Device and app fields are added, and a fixed prefix plus the
 * values sorted by field name is hashed into a new sign. For the password-reset path, newpwd is
 * then encoded. Finally the form body is rebuilt from the map, and the new request is sent in
 * place of the old one.
 */
package com.jalnotra.assistant.data.api

import app.common.crypto.PasswordEncoder
import app.common.tools.EncryptUtils
import app.device.DeviceInfo
import app.common.log.Logger
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class ParamsSignInterceptor private constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // mutableMapOf is a LinkedHashMap, so the rebuilt body keeps first-seen field order. A
        // field name repeated in the form keeps only its last value.
        val params = mutableMapOf<String, String>()

        val request = chain.request()

        // 表单中携带的参数列表
        val url = request.body()
        if (url is FormBody) {
            for (index in (0 until url.size())) {
                val key = url.name(index)
                val value = url.value(index)
                params[key] = value
            }
        }

        val signField = "sign"
        val hasSignField = params.containsKey(signField)

        val method = request.method()
        // Requests without a form body or without a sign field are passed on untouched.
        if (method !== "POST" || !(url is FormBody) || !hasSignField) {
            Logger.log("ParamsSignInterceptor", "intercept: 不需要签名。")
            return chain.proceed(request)
        }

        Logger.log("ParamsSignInterceptor", "intercept: 开始参数签名")

        // 移除签名，开始生成签名。
        params.remove(signField)

        // 添加一些公共的参数。
        addCommonParams(params)

        // The common fields were added just before this, so they are part of the signed values and
        // replace any form field of the same name.
        val signSource = StringBuilder()
                .append("sign-key.example")
                .append(params.joinValues())
                .toString()

        // Lowercase hex MD5 of the prefix and values. Field names never enter the hash, only the
        // values in name order.
        val sign = EncryptUtils.encryptMD5ToString(signSource).lowercase()
        Logger.log("ParamsSignInterceptor", "intercept: 签名完成===$sign")

        // sign was removed and is put back here, so it ends up last in the rebuilt body.
        params[signField] = sign

        // 如果是修改新密码
        val modifyPasswordMethod = "find_pwd_by_mobile"
        val newPwdField = "newpwd"
        // This runs after signing, so the signature covers newpwd as it was before PasswordEncoder
        // changed it.
        val needEncrypt = request.url().encodedPath().contains(modifyPasswordMethod)
                && params.containsKey(newPwdField)
        if (needEncrypt) {
            // The !! cannot fail here, because needEncrypt is only true when the key is present.
            val pwd = params[newPwdField]!!
            params[newPwdField] = PasswordEncoder.encode(pwd)
        }

        // POST请求，将所有的参数放到Body中
        val body = FormBody.Builder().run {
            // The original body is discarded; every field, the new sign included, comes from the
            // map.
            params.forEach { (key, value) -> add(key, value) }
            build()
        }

        val newRequest = request.newBuilder().run {
            this.method(method, body)
            build()
        }

        return chain.proceed(newRequest)
    }

    // 将参数按照 参数名 排序，并将参数组合成字符串
    private fun Map<String, String>.joinValues(): String {
        // Example: {b=2, a=1} sorts to a, b and joins to "1&2". An empty map gives an empty
        // string, since removeSuffix leaves "" as is.
        val sortedMap = toSortedMap()
        val buffer = StringBuilder()
        sortedMap.forEach { buffer.append(it.value).append("&") }
        return buffer.toString().removeSuffix("&")
    }

    private fun addCommonParams(params: MutableMap<String, String>){
        params["utdid"] = DeviceInfo.utdid()
        params["is_tablet"] = DeviceInfo.isTablet()
        params["sim"] = DeviceInfo.sim()
        params["channel_id"] = "0001"
        params["appId"] = "-1"
        params["mobile_brand"] = DeviceInfo.brand()
        params["mobile_model"] = DeviceInfo.model()
    }

    companion object {
        fun create() = ParamsSignInterceptor()
    }
}
