package network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path

/** The settings screen's service: the language change, on the same endpoint as DataApi.changeLang. */
interface ApiService {
    /** The new language travels in the App-Language header that every request carries. */
    @POST("v1/clients/{client_id}/update-client-lang/")
    fun changeLang(@Path("client_id") clientId: String): Deferred<Response<ResponseBody>>
}
