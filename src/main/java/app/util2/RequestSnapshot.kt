package app.util2

/** The promo code a check is made for, by its name. */
data class RequestSnapshot(val promoCodeName: String)
