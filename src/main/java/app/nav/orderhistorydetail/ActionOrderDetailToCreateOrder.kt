/*
 * Wraps an optional ReOrder as NavDirections for the action toward order creation, storing it in a
 * Bundle under the key "order". Unlike the history action, the value may be null: the nullable
 * casts accept null, and hashCode falls back to 0.
 */
package app.nav.orderhistorydetail

import android.os.Bundle
import android.os.Parcelable
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionOrderDetailToCreateOrder(
    val order: ReOrder?,
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_orderHistoryDetailFragment_to_createOrder
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReOrder::class.java)) {
            // A null order passes the nullable cast and is stored as a null entry, so the key is
            // still present in the Bundle.
            bundle.putParcelable("order", order as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReOrder::class.java)) {
            bundle.putSerializable("order", order as Serializable?)
        } else {
            throw UnsupportedOperationException(ReOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun toString(): String {
        return "ActionOrderHistoryDetailFragmentToCreateOrder(order=" + order + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ActionOrderDetailToCreateOrder
        // Two instances that both hold null compare equal here.
        if (order != other.order) return false
        return true
    }

    override fun hashCode(): Int {
        return order?.hashCode() ?: 0
    }

}
