/*
 * Holds one Retrofit service for the card calls, built with Gson from baseUrl on the first read of
 * apiService. All three calls post their request body as JSON to the same api path under that
 * address. Each returns a Call that the caller must execute or enqueue.
 */
package com.zenvinia.mytaxi.activity.addCard.api

import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerify.CardGetVerifyRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerifySms.CardSmsVerifyRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardCreate.CardCreateResponse
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerify.CardVerifyResponce
import com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerifySms.CardVerifySmsResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The card service that AddCardPresenter talks to: JSON-RPC calls (the method is in each request
 * body) posted to one address.
 */
object Client {
    /**
     * Changing baseUrl affects the service only before apiService is first read; after that the
     * lazy instance keeps the old address.
     */
    var baseUrl = "https://api.rideapp.example/"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    interface ApiService {
        @POST("api")
        fun cardCreate(@Body request: CardsCreateRequest): Call<CardCreateResponse?>

        @POST("api")
        fun getVerifyCode(@Body request: CardGetVerifyRequest): Call<CardVerifyResponce?>

        @POST("api")
        fun confirmCardWithSms(@Body request: CardSmsVerifyRequest): Call<CardVerifySmsResponse?>
    }
}
