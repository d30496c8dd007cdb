package com.dorvelin.harshpe.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The system property harshpe.api, where set, points the app at another portal.
    private val BASE_URL = System.getProperty("harshpe.api") ?: "https://rechargeportal.example/api/android_app/"

    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
