package uz.mytaxi.feature.notifications.data.repository

import app.entity.PromoCodeEntity
import app.promo.PromoCode2

/** The backend's promo code as the app keeps it; the backend gives no client id for some codes. */
fun promo.PromoCode2.toPromoModel(clientId: String): PromoCode2 = PromoCode2(
    false, null, createTime, usage, totalUsage, isActive, type, value, expireTime, isForOneClient,
    this.clientId ?: clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes
)

/** The promo code as the database stores it. */
fun PromoCode2.copyPromo(): PromoCodeEntity = PromoCodeEntity(
    id, isSelected, name, createTime, usage, totalUsage, isActive, type, value, expireTime,
    isForOneClient, clientId, corpId, canUseTimes, usedTimes, isSumForOneOrder, eachClientUseTimes
)
