package app.payment.api

import com.zenvinia.mytaxi.model.UserCardsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path

/** The payment screen's calls: the rider's ways to pay, cards, cashback, corporate balance and debt. */
interface PaymentMethodsApi {
    /** The ways to pay, in the order the payment screen lists them. */
    @GET("v2/clients/{client_id}/payment-type/")
    suspend fun getPaymentTypes(@Path("client_id") clientId: String): Response<List<PaymentTypeResponse>>

    @GET("v1/clients/{client_id}/bonus-balance/")
    suspend fun getCashback(@Path("client_id") clientId: String): Response<CashbackResponse>

    @GET("v1/paycom/clients/{client_id}/debts/")
    suspend fun getDebts(@Path("client_id") clientId: String): Response<DebtAmountResponse>

    @GET("v2/paycom/clients/{client_id}/cards/")
    suspend fun getUserCards(@Path("client_id") clientId: String): Response<UserCardsResponse>

    @GET("v1/clients/{client_id}/corp-client-balance/")
    suspend fun getCorporate(@Path("client_id") clientId: String): Response<CorporateResponse>

    @HTTP(method = "DELETE", path = "v2/paycom/clients/{client_id}/cards/", hasBody = true)
    suspend fun deleteCard(@Path("client_id") clientId: String, @Body request: DeleteCardRequest): Response<Unit>
}
