/*
 * Reacts to each emission of an observed order. It stores the order on the fragment, and a null
 * order clears the map and leaves. For a non-null order it attaches new map listeners and
 * initializes the map views, and when no driver is assigned yet it requests the order details,
 * which OrderDetailsCallback applies.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.navigationFragments.getFragmentManagerOrNull
import app.entity.OrderEntity
import kotlin.jvm.internal.Ref
import logging.Logger2
import androidx.navigation.fragment.findNavController
import ordermap.OrderMapAdapter
import ordermap.OrderMapListener
import ordermap.OrderMapPresenter
import orderutils.isDriverSearching
import orderutils.orderDebugId
import orderutils.orderDebugStatus

class OrderUpdateCallback(
    private val fragment: OrderStatusFragment
) : (OrderEntity?) -> Unit {
    /**
     * Handles each observed order emission: leaves on null and rebinds the map. The on-the-way
     * screen is opened once by OrderStatusFragment.updateUi.
     */
    override fun invoke(e: OrderEntity?) {
        Logger2.tag("OrderFromLog")
        Logger2.log("2 ${e?.orderDebugId} ${e?.orderDebugStatus}")
        // This assignment comes first, so the let below sees null and skips setup after
        // navigateUp.
        fragment.order = e
        when {
            e == null -> {
                fragment.mapFeature.mapController?.clear()
                fragment.findNavController().navigateUp()
            }
        }

        fragment.order?.let { order ->
            val view = Ref.ObjectRef<View>()
            // Listeners are replaced on every emission rather than added, so repeated updates do
            // not stack handlers.
            fragment.mapFeature.mapController?.setClickListener(OrderMapAdapter(fragment, view))
            fragment.mapFeature.mapController?.setStateListener(OrderMapPresenter(fragment))
            fragment.mapFeature.mapController?.setMoveEndListener(OrderMapListener(fragment))
            fragment.mapFeature.mapController?.setZoomListener(ZoomCallback(fragment))
            fragment.initMapViews()

            // Details are fetched again on every emission until a driver is present.
            if (order.driver == null) {
                val userId = fragment.preferenceStorage.getUserId()
                val orderId = order.id

                fragment.presenter.fetchDetails(
                    userId,
                    orderId,
                    OrderDetailsCallback(fragment)
                )
            }
        }

    }
}
