/*
 * Handles a freshly loaded tariff list. It re-links the selected tariff to the new objects and
 * applies a pending reorder from the fragment arguments, if one exists. It then caches the list,
 * refreshes the tariff adapter and records delivery-capable tariff ids. The companion's
 * applyReOrder selects the reordered tariff in the shared model and the list. It also moves the
 * camera and the pickup to the first stop, copies the remaining stops, and asks for nearby taxis.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Build
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.ReOrder
import app.decor.CreateOrderFragmentArgs
import uz.mytaxi.core.model.Tariff
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition

class TariffsLoadedHandler (private val fragment: CreateOrderFragment) : (List<Tariff>?) -> Unit {

    override fun invoke(tariffs: List<Tariff>?) {

        // The selected tariff is swapped for the newly loaded object with the same id, so later
        // reads see the fresh data.
        tariffs?.forEach {
            val selectedId = fragment.sharedViewModel.selectedTariff.value?.id
            if (selectedId != null && it.id == selectedId) {
                fragment.sharedViewModel.selectedTariff.value = it
            }
        }

        // A reorder is applied only when tariffs are non-empty, since applyReOrder indexes the
        // list. The arguments are cleared afterwards so later loads do not apply the same reorder
        // again.
        fragment.arguments?.takeIf { !tariffs.isNullOrEmpty() }
            ?.let { CreateOrderFragmentArgs.fromBundle(it).order }?.let {
            applyReOrder(tariffs ?: emptyList(), fragment, it)
            fragment.arguments?.clear()
        }

        // This is a second reorder source, read from a parcelable argument. If the branch above
        // already cleared the arguments, nothing is found here.
        fragment.arguments?.takeIf { !tariffs.isNullOrEmpty() }?.let { bundle ->
            val orderHisto = if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed getParcelable overload is used. Older versions use a cast
                // that yields null for other types.
                bundle.getParcelable("2gis_order", ReOrder::class.java)
            } else {
                bundle.getParcelable<Parcelable>("2gis_order") as? ReOrder
            }
            orderHisto?.let {
                applyReOrder(tariffs ?: emptyList(), fragment, it)
                fragment.arguments?.clear()
            }
        }

        fragment.tariffsCache = tariffs ?: emptyList()
        // A previous selection is passed on so the adapter can keep it. Otherwise null is passed.
        fragment.selectedTariffItem?.let { fragment.tariffAdapter.updateTariffs(tariffs ?: emptyList(), it) } ?:
        fragment.tariffAdapter.updateTariffs(tariffs ?: emptyList(), null)

        tariffs?.let {
            it.forEach { tariff ->
                tariff.deliverySetting?.let {
                    // Ids are added only for tariffs that have a delivery setting and a non-null
                    // id.
                    tariff.id?.let { it1 -> fragment.requestTimestamps.add(it1) }
                }

            }
        }
    }

    companion object {
        /**
         * Precondition: tariffs must be non-empty and reOrder must have at least one stop point,
         * or the indexing below throws.
         */
        fun applyReOrder(tariffs: List<Tariff>, fragment: CreateOrderFragment, reOrder: ReOrder) {
            // Example: ids [10, 20, 30] with tariffId 20 give idx 1. An id that is not found falls
            // back to index 0.
            val idx = tariffs.map { it.id }
                .indexOf(reOrder.tariffId?.toLong())
                .takeIf { it != -1 } ?: 0
            val tariff = tariffs[idx]

            fragment.orderSharedViewModel.setSelectedTariff(tariff)

            // The cost is taken from the prediction at the same index. It is null if predictions
            // are missing or shorter.
            val costValue = fragment.predictionTariffs?.value?.getOrNull(idx)
            fragment.tariffAdapter.onTariffSelected.onTariffSelected(
                tariff,
                idx,
                costValue?.cost,
                tariffs.size
            )
            fragment.selectedTariffItem = TariffAdapter.LastSelectedTariff(tariff, idx)
            (fragment.sheetCreateOrder.topRecycler.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(idx, 20)

            val raw = reOrder.stopPoints[0]
            val stopPoints = Point(raw.addressName, raw.position)

            // The camera centers on the first stop and keeps the current zoom.
            fragment.cameraPosition = AbstractCameraPosition(stopPoints.position, fragment.mapZoom)
            fragment.selectedPoint = stopPoints

            fragment.refreshMarkers()
            fragment.orderSharedViewModel.setPickupPoint(stopPoints)
            fragment.mapOverlayHolder.pickupPosition = stopPoints.position

            // Stops are replaced only when the reorder has points after the pickup (index 0, set
            // above), and any point with zero latitude or longitude is dropped.
            if (reOrder.stopPoints.size > 1) {
                // For example, stops [A, B, C] become [B, C], minus any point whose latitude or
                // longitude is 0.0.
                fragment.orderSharedViewModel.stops.value = reOrder.stopPoints.drop(1)
                    .filter { it.position.lat != 0.0 && it.position.lng != 0.0 }
                    .map { Point(it.addressName, it.position) }
            }

            // Nearby taxis are requested only when the tariff has an id, which is narrowed to Int.
            tariff.id?.let {
                fragment.createOrderViewModel.loadNearTaxis(
                    fragment.locationHelper.userId,
                    fragment.cameraPosition,
                    it.toInt()
                )
            }
        }
    }
}
