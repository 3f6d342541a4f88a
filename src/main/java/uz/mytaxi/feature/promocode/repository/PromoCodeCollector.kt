package uz.mytaxi.feature.promocode.repository

import app.entity.PromoCodeEntity
import app.mapper.toPromocode
import mj.d_2
import util.collections.X0
import uz.mytaxi.feature.promocode.model.Promocode

class PromoCodeCollector<T>(
    private val downstream: d_2<List<Promocode>>
) : d_2<T> {
    override suspend fun b(value: T) {
        // Unchecked cast: a non-list value fails here, but wrong element types fail only inside
        // the loop.
        val source = value as List<PromoCodeEntity>
        val destination = ArrayList<Promocode>(X0(source, 10))
        for (item in source) {
            destination.add(item.toPromocode())
        }
        downstream.b(destination)
    }
}
