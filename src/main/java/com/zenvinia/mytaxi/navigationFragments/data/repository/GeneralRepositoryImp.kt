/*
 * Uploads a log file through GeneralApi, filling in the sender type and user details from
 * Settings.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.navigationFragments.data.models.LogResponse
import com.zenvinia.mytaxi.navigationFragments.data.remote.GeneralApi
import com.zenvinia.mytaxi.util.Settings
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response

class GeneralRepositoryImp(
        val generalApi: GeneralApi,
        val settings: Settings
) : GeneralRepository {

    override suspend fun sendLogs(
        osVersion: String,
        model: String,
        logFile: MultipartBody.Part
    ): Deferred<Response<LogResponse>> {
        // The argument order must match sendLog: "client", the client id as Int, OS version,
        // model, stored language, registered phone, then the file.
        return generalApi.sendLog(
            "client",
            settings.clientId.toInt(),
            osVersion,
            model,
            settings.language,
            settings.registerPhone,
            logFile
        )
    }
}
