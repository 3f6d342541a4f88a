/*
 * Uploads a log file as one multipart request, with user and device details sent as query
 * parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.data.remote

import com.zenvinia.mytaxi.navigationFragments.data.models.LogResponse
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface GeneralApi {
    /**
     * Retrofit drops any query parameter whose value is null and skips the file part when it is
     * null.
     */
    @Multipart
    @POST("v1/upload-log-file/")
    fun sendLog(
        @Query("user_type") userType: String?,
        @Query("user_id") userId: Int?,
        @Query("os_version") osVersion: String?,
        @Query("device_model") deviceModel: String?,
        @Query("software_lang") softwareLan: String?,
        @Query("phone_number") phoneNumber: String?,
        @Part file: MultipartBody.Part?,
    ): Deferred<Response<LogResponse>>
}
