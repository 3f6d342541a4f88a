package uz.mytaxi.feature.promocode

/** The server's answer that the promo code was used as often as it may be; its message is that error type. */
class LimitUsingPromoCodeIsReachedException : Exception("limit_using_promocode_is_reached")
