package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.api

import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CardsDTO
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The payment list's calls: the client's cards, corporate balance and payment types. */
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
}
