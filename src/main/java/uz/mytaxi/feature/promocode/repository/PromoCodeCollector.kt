/*
 * Adapts a flow of stored promo code entities into domain models: each emitted list is mapped
 * element by element, in order, and the new list is sent downstream.
 */
package uz.mytaxi.feature.promocode.repository

import app.entity.PromoCodeEntity
import app.mapper.toPromocode
import kotlinx.coroutines.flow.FlowCollector
import uz.mytaxi.feature.promocode.model.Promocode

class PromoCodeCollector<T>(
    private val downstream: FlowCollector<List<Promocode>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val source = value as List<PromoCodeEntity>
        val destination = ArrayList<Promocode>(source.size)
        for (item in source) {
            destination.add(item.toPromocode())
        }
        downstream.emit(destination)
    }
}
