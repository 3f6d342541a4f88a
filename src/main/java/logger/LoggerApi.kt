package logger

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** Uploads an exported log file, as GeneralApi.sendLog does, with the sender's type and device. */
interface LoggerApi {
    @Multipart
    @POST("v1/upload-log-file/")
    suspend fun send(
        @Query("user_type") type: String,
        @Query("user_id") typeId: String,
        @Query("os_version") androidVersion: String,
        @Query("device_model") model: String,
        @Part file: MultipartBody.Part,
    ): Response<ResponseBody>
}
