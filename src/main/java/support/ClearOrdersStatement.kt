package support

import retrofit2.Response

/** Releases a failed response once its error body has been read. */
object ClearOrdersStatement {
    @JvmStatic
    fun closeQuietly(response: Response<*>) {
        try {
            response.errorBody()?.close()
        } catch (e: Exception) {
        }
    }
}
