package app.payment.api

import api.StatusResponse
import app.api.verify.TokenParams
import app.payment.api2.CardConfirmation
import cardrequest.ForeignCardRequest
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CardsDTO
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The app backend's card calls. */
interface PaymentApi {
    /** The client's saved cards and the answer's status. */
    @GET("v2/paycom/clients/{client_id}/cards/")
    suspend fun getCards(@Path("client_id") clientId: Int): Response<CardsDTO>

    /** The corporate account's balance, if the client belongs to one. */
    @GET("v1/clients/{client_id}/corp-client-balance")
    suspend fun getCorporateClientBalance(@Path("client_id") clientId: Int): Response<CorporateInfo>

    /** The payment types the client can choose. */
    @GET("v1/clients/{client_id}/payment-type")
    suspend fun getPaymentTypeList(@Path("client_id") clientId: Int): Response<List<PaymentType>>

    /** Saves a card confirmed with the processor (by its token) to the client's cards. */
    @POST("v1/paycom/clients/{client_id}/cards")
    suspend fun addCard(@Path("client_id") clientId: String, @Body params: TokenParams): Response<StatusResponse>

    /** Binds a foreign card; the answer holds the page where the holder confirms it. */
    @POST("v1/paycom/cards/bind")
    suspend fun bindCard(@Body request: ForeignCardRequest): Response<CardConfirmation>
}
