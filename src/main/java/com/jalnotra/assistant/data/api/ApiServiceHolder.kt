package com.jalnotra.assistant.data.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the one ApiService. The server's address is the system property "assistant.baseUrl"
 * (read when the service is first used), else the stand-in server on this machine.
 */
object ApiServiceHolder {

    const val BASE_URL_PROPERTY = "assistant.baseUrl"

    const val DEFAULT_BASE_URL = "http://localhost:8686/"

    @JvmStatic
    val apiService: ApiService by lazy {
        val client = OkHttpClient.Builder()
                .addInterceptor(ParamsSignInterceptor.create())
                .build()
        Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(BodyCallAdapter.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
                .create(ApiService::class.java)
    }
}

val apiService: ApiService
    get() = ApiServiceHolder.apiService
