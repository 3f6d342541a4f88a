package app.payment.api

import app.api.verify.CodeRequest
import app.api.verify.VerifyRequest
import app.payment.api2.ApiResponse
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The card processor's JSON-RPC (the method travels in each request body). */
interface SubscribeApi {
    /** cards.create: the answer carries the new card's token. */
    @POST("api")
    suspend fun requestPayment(@Body request: CardsCreateRequest): Response<ApiResponse>

    /** cards.get_verify_code: the answer tells whether the SMS code was sent, to which phone, and how long to wait. */
    @POST("api")
    suspend fun getVerifyCode(@Body request: CodeRequest): Response<ApiResponse>

    /** cards.verify: checks the SMS code. */
    @POST("api")
    suspend fun confirmCode(@Body request: VerifyRequest): Response<ApiResponse>
}
