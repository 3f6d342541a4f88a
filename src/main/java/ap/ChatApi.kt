package ap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import support.contact.CommentRequest

/**
 * The customer-care chat's channel to support: a comment from the client.
 */
interface ChatApi {
    @POST("v1/clients/{client_id}/feedback/")
    suspend fun postComment(@Path("client_id") clientId: String, @Body request: CommentRequest): Response<Unit>
}
