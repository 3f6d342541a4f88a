package promocodestore

sealed class PromocodeMainBootstrap {
    /** Starts watching the stored promo codes. */
    object Start : PromocodeMainBootstrap()
}
