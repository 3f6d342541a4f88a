package uz.mytaxi.feature.promocode.store

import app.mapper.toPromocode
import dr.PromocodeMainAction
import dr.PromocodeMainIntent
import coroutines.job.Dispatchers
import ka.withContext

suspend fun PromocodeMainExecutor.selectPromocode(intent: PromocodeMainIntent) {
    val promocode = withContext(Dispatchers.IO) {
        // Callers must pass a Select intent; any other intent type throws ClassCastException here.
        orderDao.findByRowId((intent as PromocodeMainIntent.Select).item.id)?.toPromocode()
    }
    // No row for that id means nothing is dispatched.
    if (promocode != null) {
        dispatch(PromocodeMainAction.PromocodeFound(promocode))
    }
}
