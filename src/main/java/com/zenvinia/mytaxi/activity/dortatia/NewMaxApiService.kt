package com.zenvinia.mytaxi.activity.dortatia

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET

/** The signed-in rider's details (the session's token names the rider). */
interface NewMaxApiService {
    @GET("v1/user/details")
    suspend fun getUserDetails(): Response<UserDetails>
}

/** The door-to-door sheet puts nameSurname in place of "me" in the delivery it sends. */
data class UserDetails(
    @SerializedName("name_surname")
    val nameSurname: String? = null,
)
