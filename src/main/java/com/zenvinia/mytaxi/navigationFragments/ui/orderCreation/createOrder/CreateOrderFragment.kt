package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.x_2
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.EstimatedPrice
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.TariffDetail
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.lifecycleOwner
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import databinding.FragmentCreateOrderBinding
import databinding.SheetCreateOrderBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import mapcamera.MapCameraPosition
import app.ui.rotation.MapMarker
import mapmarker.MarkerData
import order.Order
import org.koin.android.ext.android.inject
import route.RouteViewModel
import util.DrawableUtils
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.core.util.fragment.launchRepeatOnLifecycle

class CreateOrderFragment : Fragment(),
    View.OnClickListener {

    /**
     * These helpers take the fragment explicitly and are static for Java callers. isFirstOpen
     * lives in the companion, so it is shared by every instance in the process.
     */
    companion object {
        @JvmField
        var isFirstOpen = true

        @JvmStatic
        fun handleOrderEvent(fragment: CreateOrderFragment, event: Order) {
            with(fragment) {
                when (event.status) {
                    103 -> {
                        val navController = findNavController()
                        val action =
                            R.id.action_createOrder_to_orderCheckFragment
                        val args = bundleOf("ORDER_ID" to event.id)
                        navController.navigateToWithArgsIfNotCurrent(action, args)
                    }

                    // These three statuses share one destination, and status 103 uses a different
                    // one. Both pass the order id under ORDER_ID.
                    105, 106, 107 -> {
                        val navController = findNavController()
                        val action = R.id.action_createOrder_to_orderStatusFragment
                        val args = bundleOf("ORDER_ID" to event.id)
                        navController.navigateToWithArgsIfNotCurrent(action, args)
                    }

                    109 -> {
                        val createdTime = event.createdAt
                        // Both formats parse in the device's default time zone, so createdAt is
                        // read as local time.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateFormatWithoutSeconds = SimpleDateFormat("yyyy-MM-dd HH:mm")

                        // The pattern with seconds is tried first. A value with no seconds fails
                        // it and is then parsed by the minutes-only pattern.
                        val createdDate = try {
                            dateFormat.parse(createdTime)
                        } catch (e: Exception) {
                            try {
                                dateFormatWithoutSeconds.parse(createdTime)
                            } catch (e: Exception) {
                                null
                            }
                        }

                        val currentTime = System.currentTimeMillis()

                        // If createdAt matches neither pattern, createdDate stays null and the
                        // order is checked with the server rather than expired locally. For
                        // example, an order created 13 hours ago gives a difference of 46,800,000
                        // ms, which exceeds the limit, so it is marked 110 without a server call.
                        if (createdDate != null && currentTime - createdDate.time > 43_200_000L) { // 12 hour
                            event.status = 110
                            newOrderManager.updateOrder(event)
                        } else {
                            getCreateOrderViewModel().checkActiveOrder(
                                getLocationHelper().getLanguage(),
                                event.id
                            ) { order -> newOrderManager.updateOrder(order) }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateDynamicPrice(fragment: CreateOrderFragment) {
            val orderSharedViewModel = fragment.getOrderSharedViewModel()

            val selectedTariffId = fragment.tariffId?.toLong()

            // Comparing with true makes a missing entry, or a null tariffId, count as not night.
            val isNightTariff = orderSharedViewModel.nightTariffs[selectedTariffId] == true

            fragment.getLocationHelper().setNightTariff(isNightTariff)
            // This is a snapshot of the current state. It must be rebuilt after deliveryStep,
            // maxPassengers, the extra option or the promocode change.
            fragment.dynamicPrice = DynamicPrice(
                isNightTariff,
                fragment.deliveryStep,
                orderSharedViewModel.isExtraOptionEnabled.value == true,
                fragment.maxPassengers,
                orderSharedViewModel.promocode.value != null,
                orderSharedViewModel.promocode.value?.discount ?: 0,
                if (orderSharedViewModel.promocode.value != null) orderSharedViewModel.promocode.value else null
            )
        }

        @JvmStatic
        fun updateEstimatedPrice(fragment: CreateOrderFragment) {
            with(fragment) {
                fragment.getPoints()?.let {
                    val sheetBinding = sheetCreateOrder

                    // With four points, the current location is added in front, giving five route
                    // slots (A to E). So adding a point is hidden at four.
                    sheetBinding.addPoints.visibility = if (it.size == 4) View.GONE else View.VISIBLE

                    when (it.size) {
                        1 -> sheetBinding.destinationAddress.text = it[0].address
                        2 -> sheetBinding.destinationAddress.text =
                            fragment.getString(R.string.two_addresses)

                        3 -> sheetBinding.destinationAddress.text =
                            fragment.getString(R.string.three_addresses)

                        4 -> sheetBinding.destinationAddress.text =
                            fragment.getString(R.string.four_addresses)
                    }
                }

                getPoints()?.let { points ->
                    if (getCreateOrderViewModel().tariffs.value != null) {
                        // A category entry expands to one TariffDetail per inner tariff, and a
                        // plain tariff becomes a single-item list. flatten merges them into one
                        // list.
                        val categoryTariffs = getCreateOrderViewModel().tariffs.value?.mapNotNull {
                            if (it.getCategory()) {
                                it.getTariffs()!!.map { tariff ->
                                    TariffDetail().apply {
                                        setId(tariff.getId())
                                        setMinimalPrice(tariff.getTotalPrice())
                                    }
                                }
                            } else {
                                listOf(
                                    TariffDetail().apply {
                                        setId(it.getId()!!)
                                        setMinimalPrice(it.getTotalPrice())
                                    }
                                )
                            }
                        }?.flatten()

                        val pointsRequest = ArrayList<Point>()
                        val currentLocation = getCurrentPoint()
                        currentLocation?.let { pointsRequest.add(it) }

                        pointsRequest.addAll(points)

                        // An empty tariff list is sent as null, not as an empty list.
                        val categoryTariffRequest =
                            if (!categoryTariffs.isNullOrEmpty()) ArrayList(categoryTariffs) else null

                        val estimatePriceRequest = EstimatedPrice()
                        val routePoint: RoutePoint = routeViewModel.createRoutePoint()

                        // When a current location exists it takes slot A and the chosen points
                        // shift one slot down. Entries beyond the fifth are silently dropped.
                        for (i in pointsRequest.indices) {
                            val p = SinglePoint(
                                pointsRequest[i].location.latitude,
                                pointsRequest[i].location.longitude,
                                null
                            )
                            when (i) {
                                0 -> routePoint.setPointA(p)
                                1 -> routePoint.setPointB(p)
                                2 -> routePoint.setPointC(p)
                                3 -> routePoint.setPointD(p)
                                4 -> routePoint.setPointE(p)
                            }
                        }
                        estimatePriceRequest.setRoute(routePoint)
                        estimatePriceRequest.setTariffs(categoryTariffRequest)

                        getCreateOrderViewModel().getEstimatePrice(
                            estimatePriceRequest
                        )

                        // The price result is read from estimatedPrices, not returned by
                        // getEstimatePrice.
                        launchRepeatOnLifecycle(lifecycleOwner(), Lifecycle.State.STARTED) {
                            getCreateOrderViewModel().estimatedPrices.collect { prices ->
                                tariffAdapter.setPrices(prices)
                            }
                        }
                    }
                } ?: run {
                    // This runs only when getPoints() is null. When points exist but tariffs have
                    // not loaded yet, the let block returns Unit and prices are left unchanged.
                    tariffAdapter.setPrices(null)
                }
            }
        }

        @JvmStatic
        fun onCameraIdle(fragment: CreateOrderFragment) {
            with(fragment) {
                getCreateOrderViewModel().loadAddress(
                    cameraPosition.position,
                    false
                )
                // Tariffs are reloaded only once a tariff id is known.
                tariffId?.let {
                    getCreateOrderViewModel().loadTariffs(
                        getLocationHelper().getLanguage(),
                        cameraPosition,
                        it
                    )
                }
                getCreateOrderViewModel().loadSmartDestinations(
                    getLocationHelper().getLanguage(),
                    cameraPosition.position
                )

                // Smart points are requested only above this zoom and only while adapter is null.
                // At lower zoom their markers are removed on the UI thread.
                if (mapZoom > 14.753698) {
                    if (adapter == null) {
                        getCreateOrderViewModel().getSmartPoints(cameraPosition.position)
                    }
                } else {
                    activity?.runOnUiThread { clearSmartPointMarkers() }
                }
            }
        }

        @JvmStatic
        fun setCameraPosition(fragment: CreateOrderFragment, position: MapCameraPosition) {
            with(fragment) {
                // cameraPosition is recorded only while no points are chosen. Once a route exists,
                // camera moves leave it unchanged.
                if (getPoints() == null) {
                    val mapHolder = getAnalytics()
                    mapHolder.controller?.let {
                        mapHolder.lastPosition = it.getRouteOverlay().position
                    }

                    cameraPosition = position
                }
            }
        }
    }

    lateinit var binding: FragmentCreateOrderBinding
    lateinit var sheetCreateOrder: SheetCreateOrderBinding
    private val routeViewModel by inject<RouteViewModel>()
    private val newOrderManager by inject<NewOrderManager>()
    lateinit var cameraPosition: MapCameraPosition
    var pickupPoint: Point? = null
    var destinationPoint: Point? = null
    var positionMarker: MapMarker? = null
    var currentPosition: Position? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    lateinit var tariffAdapter: TariffAdapter

    lateinit var categoryTariffAdapter: CategoryTariffAdapter

    var mapZoom = 0f
    var deliveryStep = 0
    var maxPassengers = 0
    var predictionTariffs: x_2<List<PredictionTariffsResult>>? = null
    var predictionPrices: x_2<List<PredictionPriceHolder>>? = null
    var dynamicPrice: DynamicPrice? = null
    var payments: ArrayList<Payment>? = null
    var mainActivity: MainActivity? = null

    // Markers of smart points currently on the map
    val smartPointMarkers = HashMap<SmartPoint, MapMarker>()
    var adapter: MapMarker? = null
    var tariffId: Int? = null
    var addressTitle: String? = null
    var tariffs: List<Tariff>? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var selectedTariff: x_2<Tariff>? = null

    fun addPositionMarker(position: Position) {
        val markerData = MarkerData(position)
        markerData.icon = DrawableUtils.getBitmap(requireContext(), 2131232347)
        positionMarker = getAnalytics().controller?.addMarker(markerData)
    }
}
