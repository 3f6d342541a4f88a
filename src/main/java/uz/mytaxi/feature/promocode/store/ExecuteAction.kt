/*
 * Reads stored promo code entities on the IO dispatcher, maps each list into UI items, and hands
 * every mapped list to a PromocodeItemsCollector bound to this executor.
 */
package uz.mytaxi.feature.promocode.store

import promocodestore.PromocodeItemsCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import app.entity.PromoCodeEntity

suspend fun PromocodeMainExecutor.executeAction() {
    @Suppress("UNCHECKED_CAST")
    ObservePromocodesMapFlow((orderDao.observeAll() as Flow<List<PromoCodeEntity>>).flowOn(Dispatchers.IO), this)
        .flowOn(Dispatchers.Main)
        .collect(PromocodeItemsCollector(this))
}
