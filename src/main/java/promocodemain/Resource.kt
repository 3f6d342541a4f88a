package promocodemain

import yq.PromocodeUiModel

/** What the promo code list shows. */
data class Resource(val list: List<PromocodeUiModel>)
