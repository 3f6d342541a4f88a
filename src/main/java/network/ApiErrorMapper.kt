package network

import response.ActionResponse
import retrofit2.Response

/**
 * Turns a Retrofit answer into the ActionResponse that the repositories hand on next to their
 * data: the request's method and URL and the answer's HTTP code and message.
 */
object ApiErrorMapper {
    @JvmStatic
    fun toLog(response: Response<*>): ActionResponse {
        val raw = response.raw()
        return ActionResponse(
            method = raw.request.method,
            url = raw.request.url.toString(),
            code = raw.code,
            message = raw.message
        )
    }

    /** The order check's name for [toLog]. */
    @JvmStatic
    fun extractMeta(response: Response<*>): ActionResponse = toLog(response)
}
