package app.mapper

import app.entity.PromoCodeEntity
import uz.mytaxi.feature.promocode.model.Promocode

/**
 * The stored promo code as the screens show it.
 */
fun PromoCodeEntity.toPromocode(): Promocode = Promocode(
    id = id,
    name = name,
    isActive = isActive,
    createTime = createTime,
    usage = usage,
    type = type,
    value = value,
    expireTime = expireTime,
    isSelected = isSelected,
)
