/*
 * Navigation action from the orders list to the order details screen, carrying one Order as its
 * argument. Equality, hash code and string form depend only on that order, so two actions for
 * equal orders compare equal.
 */
package app.orders.navigation

import android.os.Bundle
import android.os.Parcelable
import com.zenvinia.mytaxi.R
import androidx.navigation.NavDirections
import uz.mytaxi.feature.corporate.data.models.Order
import java.io.Serializable

class OrderDetailAction(val order: Order) : NavDirections {
    override fun getActionId() = R.id.action_ordersFragment_to_orderDetailFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Checks at run time which interface Order implements, preferring Parcelable over
        // Serializable, and stores the order under the key "order". If Order implements neither,
        // it throws.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable) } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable) } else { throw UnsupportedOperationException(Order::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            ) }
        return result
    }

    override fun toString() = StringBuilder("ActionOrdersFragmentToOrderDetailFragment(order=").append(order).append(')').toString()

    override fun hashCode(): Int {
        return order.hashCode() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailAction) return false
        if (order != other.order) { return false } else return true
    }
}
