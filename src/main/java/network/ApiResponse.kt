package network

import org.json.JSONObject
import retrofit2.Response

/**
 * A Retrofit answer as the promo code callers read it: [data] is the body of a successful answer,
 * [error] the "error" object of a failed one's body ({"error":{"type":...}}), null when absent.
 */
class ApiResponse<T>(private val success: Boolean, val data: T?, val error: JSONObject?) {

    fun isSuccess(): Boolean = success

    companion object {
        fun <T> of(response: Response<T>): ApiResponse<T> = ApiResponse(
            response.isSuccessful,
            response.body(),
            response.errorBody()?.string()?.let { runCatching { JSONObject(it).getJSONObject("error") }.getOrNull() },
        )
    }
}
