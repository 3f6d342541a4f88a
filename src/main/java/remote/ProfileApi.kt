package remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The sign-up's last step: the new rider's profile (first name and phone). */
interface ProfileApi {
    @POST("v1/clients/{client_id}/profile")
    suspend fun createProfile(
        @Path("client_id") clientId: String,
        @Body params: HashMap<String, String>,
    ): Response<ResponseBody>
}
