package promocodemain

import yq.PromocodeUiModel

/** What the promo code list reports. */
sealed class Event {
    data class OnPromocodeItemClick(val item: PromocodeUiModel.Item) : Event()

    object OnPromocodeAddClick : Event()

    /** The promo code with this id was switched on or off in its dialog. */
    data class OnPromocodeChecked(val id: Int, val checked: Boolean) : Event()
}
