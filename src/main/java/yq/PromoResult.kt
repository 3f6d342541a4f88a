package yq

/** The add-promo-code screen's state: checking the code, code activated, or failed with the cause. */
sealed class PromoResult {
    object Loading : PromoResult()
    object Activating : PromoResult()
    class Error(val throwable: Throwable) : PromoResult()
}
