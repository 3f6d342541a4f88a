/*
 * Each extension awaits PaymentApi's suspend Retrofit call for the given user id and passes the
 * raw Response to ApiResponse.of. Callers therefore get ApiResponse and never handle
 * retrofit2.Response themselves.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.repository

import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.api.PaymentApi
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CardsDTO
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import network.ApiResponse

/** [PaymentApi]'s card, balance and payment type calls under the names [PaymentRepositoryImpl] calls. */
suspend fun PaymentApi.getUserCards(userId: Int): ApiResponse<CardsDTO> = ApiResponse.of(getCards(userId))

/**
 * The user id goes through unchanged as the client_id path segment.
 */
suspend fun PaymentApi.getCorporateBalance(userId: Int): ApiResponse<CorporateInfo> =
    ApiResponse.of(getCorporateClientBalance(userId))

suspend fun PaymentApi.getPaymentTypes(userId: Int): ApiResponse<List<PaymentType>> =
    ApiResponse.of(getPaymentTypeList(userId))
