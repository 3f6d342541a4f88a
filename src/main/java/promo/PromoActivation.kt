package promo

/** The server's answer to a promo code check: PromoCodeResponse, under the name the promo code callers use. */
typealias PromoActivation = PromoCodeResponse
