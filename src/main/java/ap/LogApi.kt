package ap

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import uz.mytaxi.logger.model.LogResponse

/** Uploads the app's log file to support; who sent it and from what device travel as query parameters. */
interface LogApi {
    @Multipart
    @POST("v1/upload-log-file/")
    suspend fun sendLog(
        @Query("user_type") userType: String?,
        @Query("user_id") userId: Int?,
        @Query("os_version") osVersion: String?,
        @Query("device_model") deviceModel: String?,
        @Query("software_lang") softwareLang: String?,
        @Query("phone_number") phoneNumber: String?,
        @Part file: MultipartBody.Part?,
    ): Response<LogResponse>
}
