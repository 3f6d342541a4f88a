package app.util2

import app.promo.PromoCode2

/** A promo code to store. */
data class RequestSession(val promoCode: PromoCode2)
