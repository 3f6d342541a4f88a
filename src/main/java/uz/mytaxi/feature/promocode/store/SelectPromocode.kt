/*
 * Looks up the selected item's row by id on the IO dispatcher and converts it to a promo code.
 * PromocodeFound is dispatched only when a row exists.
 */
package uz.mytaxi.feature.promocode.store

import app.mapper.toPromocode
import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PromocodeMainExecutor.selectPromocode(intent: PromocodeMainIntent) {
    val promocode = withContext(Dispatchers.IO) {
        orderDao.findByRowId((intent as PromocodeMainIntent.Select).item.id)?.toPromocode()
    }
    if (promocode != null) {
        dispatch(PromocodeMainAction.PromocodeFound(promocode))
    }
}
