package promocodestore

import uz.mytaxi.feature.promocode.model.Promocode
import yq.PromocodeUiModel

/** What the executor reports: the reducer keeps the items, the screen reacts to the others. */
sealed class PromocodeMainAction {
    data class ItemsLoaded(val items: List<PromocodeUiModel.Item>) : PromocodeMainAction()

    data class PromocodeFound(val promocode: Promocode) : PromocodeMainAction()

    /** A promo code was switched on or off. */
    object Reset : PromocodeMainAction()
}
