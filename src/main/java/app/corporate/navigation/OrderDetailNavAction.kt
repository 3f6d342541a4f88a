/*
 * Describes navigation from the corporate main screen to order detail, carrying the order as the
 * only argument under the key order. Equality and hash code depend only on the order, so actions
 * for equal orders compare equal.
 */
package app.corporate.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvinia.mytaxi.R
import java.io.Serializable
import uz.mytaxi.feature.corporate.data.models.Order

class OrderDetailNavAction(
    val order: Order,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_corporateMainFragment_to_orderDetailFragment

    override fun getArguments(): Bundle =
        Bundle().apply {
            // Parcelable is tried before Serializable; an order type that is neither makes
            // getArguments throw UnsupportedOperationException instead of returning a bundle.
            if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun toString(): String =
        "ActionCorporateMainFragmentToOrderDetailFragment(order=$order)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrderDetailNavAction) {
            return false
        }
        if (order != other.order) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = order.hashCode()
}
