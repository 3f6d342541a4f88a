package promocodestore

import com.arkivanov.mvikotlin.core.store.Reducer

/** Keeps the latest list of items; the other actions leave the state as it is. */
class PromocodeMainReducer : Reducer<PromocodeMainState, PromocodeMainAction> {
    override fun PromocodeMainState.reduce(msg: PromocodeMainAction): PromocodeMainState =
        when (msg) {
            is PromocodeMainAction.ItemsLoaded -> copy(items = msg.items)
            else -> this
        }
}
