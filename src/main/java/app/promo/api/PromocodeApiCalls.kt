package app.promo.api

import network.ApiResponse
import promo.PromoCodeResponse

/** [PromocodeApi.getPromocodeInfo] under the names the promo code manager calls: token is the client id. */
suspend fun PromocodeApi.getPromocodeInfo(token: String, promoCode: String): ApiResponse<PromoCodeResponse> =
    ApiResponse.of(getPromocodeInfo(token, promoCode))
