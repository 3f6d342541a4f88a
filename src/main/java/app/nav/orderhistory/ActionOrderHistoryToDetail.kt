/*
 * Wraps one OrderHistory as Navigation-component NavDirections, giving the action id and a Bundle
 * that stores the value under the key "orderHistory". getArguments chooses Parcelable or
 * Serializable storage from the declared class, not the runtime instance. Equality and hashing
 * depend only on the carried value.
 */
package app.nav.orderhistory

import android.os.Bundle
import android.os.Parcelable
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionOrderHistoryToDetail(
    val orderHistory: OrderHistory,
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_ordersHistoryFragment_to_orderHistoryDetailFragment
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // This check looks at the class, so every call takes the same branch. Parcelable is tried
        // first, so a class that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderHistory::class.java)) {
            bundle.putParcelable("orderHistory", orderHistory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderHistory::class.java)) {
            bundle.putSerializable("orderHistory", orderHistory as Serializable)
        } else {
            throw UnsupportedOperationException(OrderHistory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun toString(): String {
        return "ActionOrdersHistoryFragmentToOrderHistoryDetailFragment(orderHistory=" + orderHistory + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ActionOrderHistoryToDetail
        if (orderHistory != other.orderHistory) return false
        return true
    }

    override fun hashCode(): Int {
        return orderHistory.hashCode()
    }

}
