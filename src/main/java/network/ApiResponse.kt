package network

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * A Retrofit answer as the promo code callers read it: [data] is the body of a successful answer,
 * [error] the "error" object of a failed one's body ({"error":{"type":...}}), null when absent,
 * [errorBody] that failed body as it came.
 */
class ApiResponse<T>(private val success: Boolean, val data: T?, val error: JSONObject?, val errorBody: ResponseBody? = null) {

    fun isSuccess(): Boolean = success

    val isSuccessful: Boolean get() = success

    companion object {
        fun <T> of(response: Response<T>): ApiResponse<T> = response.errorBody()?.string().let { text ->
            ApiResponse(
                response.isSuccessful,
                response.body(),
                text?.let { runCatching { JSONObject(it).getJSONObject("error") }.getOrNull() },
                text?.toResponseBody(response.errorBody()?.contentType()),
            )
        }
    }
}
