/*
 * Collects an entity-list flow and re-emits every list as domain promo codes into the given
 * collector, suspending until the source flow completes.
 */
package uz.mytaxi.feature.promocode.repository

import app.entity.PromoCodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.mytaxi.feature.promocode.model.Promocode

internal suspend fun transformPromoCodes(
    receiver: Flow<List<PromoCodeEntity>>,
    collector: FlowCollector<List<Promocode>>
) {
    receiver.collect(PromoCodeCollector<List<PromoCodeEntity>>(collector))
}
