package app.util2

import app.promo.PromoCode2

/** The promo code a save is made for. */
data class RequestSession(val promoCode: PromoCode2)
