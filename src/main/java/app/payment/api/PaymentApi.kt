package app.payment.api

import api.StatusResponse
import app.api.verify.TokenParams
import app.payment.api2.CardConfirmation
import cardrequest.ForeignCardRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The app backend's card calls. */
interface PaymentApi {
    /** Saves a card confirmed with the processor (by its token) to the client's cards. */
    @POST("v1/paycom/clients/{client_id}/cards")
    suspend fun addCard(@Path("client_id") clientId: String, @Body params: TokenParams): Response<StatusResponse>

    /** Binds a foreign card; the answer holds the page where the holder confirms it. */
    @POST("v1/paycom/cards/bind")
    suspend fun bindCard(@Body request: ForeignCardRequest): Response<CardConfirmation>
}
