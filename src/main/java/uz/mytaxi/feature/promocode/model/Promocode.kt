package uz.mytaxi.feature.promocode.model

import android.os.Parcelable
import items.ListItem
import kotlinx.parcelize.Parcelize

/**
 * A promo code the client holds, as the promo code screens show it. value is the discount;
 * isActive marks the code applied to the next order.
 */
@Parcelize
data class Promocode(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField var isActive: Boolean?,
    @JvmField val createTime: String?,
    @JvmField val usage: Int?,
    @JvmField val type: String?,
    @JvmField val value: Int? = null,
    @JvmField val expireTime: String? = null,
    @JvmField var isSelected: Boolean? = null,
) : ListItem(), Parcelable {
    /** A promo code row is keyed by the code's id. */
    override fun getUniqueId(): Int = id
}
