package uz.mytaxi.feature.promocode.repository

import app.entity.PromoCodeEntity
import mj.c_2
import mj.d_2
import uz.mytaxi.feature.promocode.model.Promocode

internal suspend fun transformPromoCodes(
    receiver: c_2<List<PromoCodeEntity>>,
    collector: d_2<List<Promocode>>
) {
    // Each received entity list reaches collector as Promocode values.
    receiver.a(PromoCodeCollector<List<PromoCodeEntity>>(collector))
}
