package promocodestore

import yq.PromocodeUiModel

/** The promo code list of the payment sheet: one UI item per stored promo code. */
data class PromocodeMainState(
    val items: List<PromocodeUiModel.Item> = emptyList(),
)
