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
     * Handles each observed order emission: leaves on null, opens the on-the-way screen once, and
     * rebinds the map.
     */
    override fun invoke(e: OrderEntity?) {
        Logger2.tag("OrderFromLog")
        Logger2.log("2 ${e?.orderDebugId} ${e?.orderDebugStatus}")
        // Set before the branches so the map block below sees this emission; a null order skips
        // that block.
        fragment.order = e
        when {
            e == null -> {
                fragment.mapFeature.mapController?.clear()
                fragment.findNavController().navigateUp()
            }

            // OPEN ON THE WAY FRAGMENT
            fragment.onTheWayFragment == null && (e.status == 107 || e.isDriverSearching() || e.status == 106) -> {
                if (fragment.onTheWayFragment != null) {
                    fragment.onTheWayFragment = null
                }
                val id = e.id
                val onTheWayFragment = OnTheWayFragment().apply {
                    this.orderId = id
                }
                var shownFragment: Fragment = onTheWayFragment
                // Assigned before the transaction, so the reference is kept even if the
                // transaction throws.
                fragment.onTheWayFragment = onTheWayFragment

                try {
                    val fragmentManager = getFragmentManagerOrNull(fragment)
                    val transaction = fragmentManager?.beginTransaction()
                    val fragment1 = fragmentManager?.x
                    if (fragment1 != null) {
                        transaction?.i(fragment1)
                    }
                    val fragment2 = fragmentManager?.F("onTheWay")
                    // A fragment already tagged "onTheWay" is reattached and shown instead of
                    // adding the new instance.
                    if (fragment2 == null) {
                        transaction?.d(
                            R.id.fragmentContainer,
                            shownFragment,
                            "onTheWay"
                        )
                    } else {
                        transaction?.attach(fragment2)
                        shownFragment = fragment2
                    }
                    transaction?.m(shownFragment)
                    transaction?.p = true
                    // Commits synchronously and does not throw when the state has already been
                    // saved.
                    transaction?.commitNowAllowingStateLoss()
                } catch (exception: Exception) {
                }
            }
        }

        fragment.order?.let { order ->
            val view = Ref.ObjectRef<View>()
            // Map adapter, presenter and listeners are reinstalled on every non-null update.
            fragment.mapFeature.mapController?.setAdapter(OrderMapAdapter(fragment, view))
            fragment.mapFeature.mapController?.setPresenter(OrderMapPresenter(fragment))
            fragment.mapFeature.mapController?.setListener(OrderMapListener(fragment))
            fragment.mapFeature.mapController?.setZoomListener(ZoomCallback(fragment))
            fragment.initMapViews()

            // Details are fetched only while the order has no driver.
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
