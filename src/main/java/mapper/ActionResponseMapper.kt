package mapper

import network.ApiErrorMapper
import response.ActionResponse
import retrofit2.Response

/** The ActionResponse (method, URL, code, message) of a Retrofit answer. */
fun Response<*>.toActionResponse(): ActionResponse = ApiErrorMapper.toLog(this)
