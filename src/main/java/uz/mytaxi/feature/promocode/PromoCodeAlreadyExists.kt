package uz.mytaxi.feature.promocode

/** The entered promo code is already stored on this device. */
class PromoCodeAlreadyExists : Exception("promocode_already_exists")
