/*
 * Builds the Retrofit service under a lock, so concurrent callers share one instance. Its client
 * sends every request through ParamsSignInterceptor, and BodyCallAdapter is asked before the
 * coroutine adapter because Retrofit tries factories in the order they were added.
 */
package com.jalnotra.assistant.data.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService. The server's address is the system property "assistant.baseUrl", read on
 * each use (the service is built again when it has changed, e.g. a test's server on a free port),
 * else the stand-in server on this machine.
 */
object ApiServiceHolder {

    const val BASE_URL_PROPERTY = "assistant.baseUrl"

    const val DEFAULT_BASE_URL = "http://localhost:8686/"

    private var baseUrl: String? = null

    private var service: ApiService? = null

    @JvmStatic
    val apiService: ApiService
        @Synchronized get() {
            val url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
            // Example: with the property unset, each read yields DEFAULT_BASE_URL, which equals
            // the cached baseUrl, so the service is reused; setting another url makes the next
            // read build a new one.
            if (service == null || url != baseUrl) {
                service = create(url)
                baseUrl = url
            }
            return service!!
        }

    private fun create(url: String): ApiService {
        val client = OkHttpClient.Builder()
                .addInterceptor(ParamsSignInterceptor.create())
                .build()
        return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(BodyCallAdapter.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
                .create(ApiService::class.java)
    }
}

/**
 * Each read goes through the synchronized getter, so it also picks up a changed property.
 */
val apiService: ApiService
    get() = ApiServiceHolder.apiService
