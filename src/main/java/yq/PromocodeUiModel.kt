package yq

/** The rows of the payment sheet's promo code list: one per stored code, then the add button. */
sealed class PromocodeUiModel {
    data class Item(
        val id: Int,
        val title: String,
        val promocode: String,
        val discount: String,
        val isSelected: Boolean,
    ) : PromocodeUiModel()

    object AddPromocode : PromocodeUiModel()
}
