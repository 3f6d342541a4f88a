package uz.mytaxi.feature.promocode.store

import dr.PromocodeItemsCollector
import coroutines.job.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun PromocodeMainExecutor.executeAction() {
    // DAO reads run on IO, while the mapping into UI items, which reads resources, runs on Main.
    ObservePromocodesMapFlow(orderDao.observeAll().flowOn(Dispatchers.IO), this)
        .flowOn(Dispatchers.Main)
        .collect(PromocodeItemsCollector(this))
}
