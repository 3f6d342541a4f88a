/*
 * Declares log upload: the OS version, device model and a multipart log file go in, and a Deferred
 * Response comes out to await.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.navigationFragments.data.models.LogResponse
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response

interface GeneralRepository {
    suspend fun sendLogs(
        osVersion: String,
        model: String,
        logFile: MultipartBody.Part
    ): Deferred<Response<LogResponse>>
}
