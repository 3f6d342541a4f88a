/*
 * Clears the stored promo codes, then calls getPage with the toggled id and 1 or 0 for its
 * selected flag, then dispatches Reset on the main dispatcher.
 */
package uz.mytaxi.feature.promocode.store

import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PromocodeMainExecutor.togglePromocode(intent: PromocodeMainIntent) {
    orderDao.deleteAll()
    orderDao.getPage((intent as PromocodeMainIntent.Toggle).id, if (intent.isSelected) 1 else 0)
    withContext(Dispatchers.Main) {
        dispatch(PromocodeMainAction.Reset)
    }
}
