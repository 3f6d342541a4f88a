package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import camera.CameraPosition
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.OrderDeduction
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.DoorToDoorPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.safeLifecycleOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.rotation.MapMarker
import numbers.roundUp
import overlays.RouteOverlay
import uz.mytaxi.core.model.Position
import java.util.ArrayList
import java.util.HashMap

class CreateOrderFragment : Fragment(), View.OnClickListener {

    var startMarker: MapMarker? = null
    var pickupMarker: MapMarker? = null
    var driverMarker: MapMarker? = null
    var destinationMarker: MapMarker? = null
    var extraMarker: MapMarker? = null
    var routeOverlay: RouteOverlay? = null
    val requestTimestamps = ArrayList<Long>()

    fun buildPredictionTariffs(
        dynamicPrices: DynamicPrice?,
        tariffs: List<PredictionTariffsResult>?,
        doorToDoorPrice: DoorToDoorPrice?
    ): ArrayList<PredictionTariffsResult> {
        val tariffsList = arrayListOf<PredictionTariffsResult>()
        // With no tariffs or no route, nothing is posted and an empty list is returned.
        if (tariffs != null && routePoints() != null) {
            // -1 marks a deduction that was not applied. These are declared once for the whole
            // loop, so a tariff that applies no deduction of a kind carries the value set by an
            // earlier tariff.
            var surgeValue = -1
            var discountValue = -1
            var commissionValue = -1
            tariffs.forEach { a ->
                if (dynamicPrices != null && a.cost != null) {
                    var tariffPrice = roundUp(a.cost).toInt()
                    doorToDoorPrice?.let {
                        if (it.enabled && it.tariffId == a.tariffId) {
                            // Door-to-door uses the raw cost plus the rounded base price, in place
                            // of the rounded cost.
                            tariffPrice = a.cost + roundUp(it.doorToDoorBasePrice).toInt()
                        }
                    }
                    val showDynamicPrice = sharedViewModel().airConditionerStates[a.tariffId] == true
                    if (showDynamicPrice && !requestTimestamps.contains(a.tariffId)) {
                        // The surcharge is a percentage of the price after door-to-door. For
                        // example, 10 percent on 15000 adds 1500.
                        val calculatedAirConditionerCost = dynamicPrices.airConditionerPercent * tariffPrice / 100
                        tariffPrice += roundUp(calculatedAirConditionerCost).toInt()
                        surgeValue = roundUp(calculatedAirConditionerCost).toInt()
                    }
                    if (dynamicPrices.cashBackEnabled) {
                        // Integer division drops the last two digits, so 1250 gives 1200.
                        val cashBackValue = dynamicPrices.cashBack / 100 * 100
                        tariffPrice -= cashBackValue
                        discountValue = cashBackValue
                        // This keeps the price from going below zero. The discount shrinks by the
                        // overshoot so it records only what was deducted. For example, a price of
                        // 800 with a cashback of 1000 gives a discount of 800 and a price of 0.
                        if (tariffPrice <= 0) {
                            discountValue += tariffPrice
                            tariffPrice = 0
                        }
                    }
                    // A promo code is applied only after cashback, and only while something is
                    // left to pay.
                    if (tariffPrice > 0 && dynamicPrices.promoCodeEnabled) {
                        val promocode = dynamicPrices.promocode
                        if (promocode != null) {
                            if (promocode.type?.startsWith("discount_on_amount") == true) {
                                // This rounds down to a multiple of 100, as cashback does.
                                val promoCodePrice = dynamicPrices.promoCodeAmount / 100 * 100
                                tariffPrice -= promoCodePrice
                                commissionValue = promoCodePrice
                                if (tariffPrice <= 0) {
                                    // As with cashback, the recorded deduction is cut to what the
                                    // price could absorb.
                                    commissionValue += tariffPrice
                                    tariffPrice = 0
                                }
                            }
                        }
                    }
                    val tariff = PredictionTariffsResult(
                        a.tariffId,
                        tariffPrice,
                        a.details,
                        OrderDeduction(
                            surgeValue,
                            discountValue,
                            commissionValue,
                            doorToDoorPrice?.doorToDoorBasePrice
                        )
                    )
                    tariffsList.add(tariff)
                }
            }
            // Posting tariffs to LiveData
            sharedViewModel().predictionTariffs.postValue(tariffsList)
        }
        return tariffsList
    }

    fun checkIntent(shareIntent: Intent) {
        // Deep link carrying start/end coordinates and a product id
        if (shareIntent.action == Intent.ACTION_VIEW) {
            var startLat: Double? = null
            var startLon: Double? = null
            var endLat: Double? = null
            var endLon: Double? = null
            var productId: Int? = null
            // A null URI becomes the text "null", which matches no key, so nothing is set.
            val data = shareIntent.data.toString()
            val parts = data.split("&".toRegex()).toTypedArray()

            for (part in parts) {
                val pair = part.split("=".toRegex()).toTypedArray()
                when (pair.getOrNull(0)) {
                    "start_latitude" -> {
                        startLat = pair.getOrNull(1)?.toDoubleOrNull()
                    }
                    "start_longitude" -> {
                        startLon = pair.getOrNull(1)?.toDoubleOrNull()
                    }
                    "end_latitude" -> {
                        endLat = pair.getOrNull(1)?.toDoubleOrNull()
                    }
                    "end_longitude" -> {
                        endLon = pair.getOrNull(1)?.toDoubleOrNull()
                    }
                    "product_id" -> {
                        productId = pair.getOrNull(1)?.toIntOrNull()
                    }
                }
            }
            // All five values must parse. The product id is required but not otherwise used here.
            if (startLat != null && startLon != null && endLat != null && endLon != null && productId != null) {
                safeLifecycleOwner().lifecycleScope.launch {
                    // Captured vars cannot be smart-cast inside the lambda, hence the non-null
                    // assertions.
                    val position = Position(startLat!!, startLon!!)
                    sharedViewModel().startPoint.value = Point("$startLat, $startLon", position)
                    sharedViewModel().destinationPoints.value = arrayListOf(
                        Point("$endLat, $endLon", Position(endLat!!, endLon!!))
                    )
                    // This keeps the current zoom. It throws if no map is attached.
                    val cameraPos = CameraPosition(position, mapHolder().map?.cameraPosition()?.zoom!!)
                    mapHolder().map?.moveCamera(cameraPos)
                }
            }
        }
        val extras = shareIntent.extras
        // Expected format is "saddr=lat,lon&daddr=lat,lon". Only the first two pairs are read, by
        // key, so their order does not matter.
        val defaultStartPoint = extras?.getString("action_view")
        if (defaultStartPoint != null) {
            val parts = defaultStartPoint.split("&".toRegex()).toTypedArray()
            if (parts.size != 1) {
                val linkParts: MutableMap<String, String> =
                    HashMap()
                val firstPair = parts[0].split("=".toRegex()).toTypedArray()
                val secondPair = parts[1].split("=".toRegex()).toTypedArray()
                linkParts[firstPair[0]] = firstPair[1]
                linkParts[secondPair[0]] = secondPair[1]
                val start = linkParts["saddr"]?.split(",".toRegex())?.toTypedArray()
                val end = linkParts["daddr"]?.split(",".toRegex())?.toTypedArray()
                // Non-numeric coordinates throw here rather than being skipped.
                val startLat = start?.get(0)?.toDouble()
                val startLon = start?.get(1)?.toDouble()
                val endLat = end?.get(0)?.toDouble()
                val endLon = end?.get(1)?.toDouble()
                if (startLat != null && startLon != null && endLat != null && endLon != null) {
                    val startCords = Position(startLat, startLon)
                    val endCords = Position(endLat, endLon)
                    val cameraPos = CameraPosition(startCords, mapHolder().map?.cameraPosition()?.zoom!!)
                    sharedViewModel().startPoint.value = Point("$startLat, $startLon", startCords)
                    sharedViewModel().destinationPoints.value = arrayListOf(Point("$endLat, $endLon", endCords))
                    mapHolder().map?.moveCamera(cameraPos)
                    stateCallback.onStateChanged(2)
                }
            } else {
                // A single location: the user chooses whether it is the pickup or the destination
                val location = parts[0].split("=".toRegex()).toTypedArray()
                val coordinates =
                    location[1].split(",".toRegex()).toTypedArray()
                // The value after "=" must be "lat,lon". Otherwise indexing or parsing throws.
                val lat = coordinates[0].toDouble()
                val lon = coordinates[1].toDouble()
                val defaultPoint = Position(lat, lon)
                val inflater = LayoutInflater.from(requireActivity())
                val layoutSetPoints: View =
                    inflater.inflate(R.layout.layout_set_points, null, false)
                val startPoint: LinearLayout =
                    layoutSetPoints.findViewById(R.id.pointA)
                val endPoint: LinearLayout = layoutSetPoints.findViewById(R.id.pointB)
                val rootView = layoutSetPoints as LinearLayout
                val builder =
                    AlertDialog.Builder(requireActivity())
                builder.setView(rootView)
                val alertDialog = builder.create()
                alertDialog.show()
                startPoint.setOnClickListener {
                    sharedViewModel().startPoint.value = Point("$lat, $lon", defaultPoint)
                    alertDialog.dismiss()
                }
                endPoint.setOnClickListener {
                    sharedViewModel().destinationPoints.value = arrayListOf(Point("$lat, $lon", defaultPoint))
                    alertDialog.dismiss()
                }
            }
        }
        // The link is cleared so a later call with the same intent applies nothing again.
        shareIntent.data = null
        activity?.intent?.replaceExtras(null as Bundle?)
    }

    fun releaseMapMarkers() {
        startMarker?.remove()
        pickupMarker?.remove()
        driverMarker?.remove()
        destinationMarker?.remove()
        extraMarker?.remove()
        // References are kept after removal, so a second call removes the same objects again.
        routeOverlay?.remove()
        mapHolder().map?.setInteractive(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Old messages are dropped before a fetch in the current language.
        errorMessageViewModel.value.reset()
        errorMessageViewModel.value.fetchErrorMessages(preferences().language())
        viewModel().start()
        // Collection pauses below STARTED. collectLatest cancels the handling of an event when a
        // newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel().orderEvents.collectLatest(onCreateCollector(this@CreateOrderFragment))
        }
    }

    companion object {
        /**
         * This is shared by every instance of the fragment and starts as true.
         */
        var isResumed: Boolean = true
    }
}
