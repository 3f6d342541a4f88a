/*
 * Posts a comment to a ticket through the chat API and turns the outcome into a Result. Callers of
 * submitCard get a success or failure value instead of an exception.
 */
package uz.mytaxi.feature.customer_care.data.repository

import mapper.toActionResponse
import ap.ChatApi
import app.payment.remote.CardSubmitApi
import support.contact.CommentRequest
import response.CardResponse

class ChatRepositoryImpl(
    private val chatApi: ChatApi,
) : CardSubmitApi {
    override suspend fun submitCard(ticketId: String, comment: String): Result<CardResponse> =
        try {
            val response = chatApi.postComment(ticketId, CommentRequest(comment))
            if (response.isSuccessful) {
                Result.success(
                    CardResponse(response.toActionResponse())
                )
            } else {
                // A non-2xx response becomes a failure whose message is the error body text, or
                // null when there is no error body.
                Result.failure(Exception(response.errorBody()?.string()))
            }
        } catch (error: Exception) {
            // Any Exception thrown by the call is wrapped as a failure rather than propagated.
            Result.failure(error)
        }
}
