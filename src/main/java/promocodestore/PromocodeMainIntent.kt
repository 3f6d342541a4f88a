package promocodestore

import yq.PromocodeUiModel

sealed class PromocodeMainIntent {
    /** Looks the clicked promo code up in the database, to show it. */
    data class Select(val item: PromocodeUiModel.Item) : PromocodeMainIntent()

    /** Makes the promo code with this id the active one (or none active, when not selected). */
    data class Toggle(val id: Int, val isSelected: Boolean) : PromocodeMainIntent()
}
