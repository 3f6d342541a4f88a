/*
 * Turns each emitted list into an ItemsLoaded action, which PromocodeMainReducer stores as the
 * state's items, so an empty list clears them.
 */
package promocodestore

import kotlinx.coroutines.flow.FlowCollector
import uz.mytaxi.feature.promocode.store.PromocodeMainExecutor
import yq.PromocodeUiModel

/** Hands every list of items to the store. */
class PromocodeItemsCollector(
    private val executor: PromocodeMainExecutor,
) : FlowCollector<List<PromocodeUiModel.Item>> {
    override suspend fun emit(value: List<PromocodeUiModel.Item>) {
        executor.dispatch(PromocodeMainAction.ItemsLoaded(value))
    }
}
