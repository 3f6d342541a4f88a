/*
 * Runs the order-creation map screen. The user sets a pickup by moving the map, adds up to four
 * stops, picks a tariff in a bottom sheet and submits an order, which is passed to the order check
 * screen in a Bundle. When the camera stops, CreateOrderViewModel loads the address, tariffs,
 * smart destinations and smart points. The results come back through the LiveData observers and
 * flows registered in onViewCreated and are drawn as markers, sheet labels and tariff lists. The
 * pickup and stops live in the activity-shared OrderSharedViewModel, and the extensions at the end
 * of the file join the screen's names to the members that hold them. Shown prices combine server
 * predictions with a DynamicPrice snapshot in buildPredictionTariffs, and active orders move the
 * user to the check or status screens through handleOrderEvent.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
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
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import app.ui.rotation.MapMarker
import app.entity.OrderEntity as Order
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import app.model2.OrderSyncResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.inject
import route.RouteViewModel
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.core.util.fragment.addRepeatingJob
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zenvinia.mytaxi.api.OrderDeduction
import com.zenvinia.mytaxi.model.DoorToDoorPrice
import com.zenvinia.mytaxi.navigationFragments.safeLifecycleOwner
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.ceil
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import com.zenvinia.mytaxi.model.order.OrderInfo
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import com.zenvinia.mytaxi.navigationFragments.safeLifecycleOwner as getViewLifecycleOwnerOrNull
import app.ui.binding.PaymeWarningDialogBinding
import android.content.DialogInterface
import logging.Logger2
import androidx.lifecycle.Observer
import api.repository.OrderDataSource
import uz.mytaxi.core.model.DeliverySenderDetails
import android.os.Build
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import app.common.PreferenceStorage
import app.route.overlay.RouteOverlayBase
import app.ui.rotation.MarkerOptions
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.navigationFragments.getBitmap
import helpers.showToast
import location.isGpsEnabled
import androidx.core.view.WindowInsetsControllerCompat
import flags.AppFlags
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.safeNavigate
import com.zenvinia.mytaxi.navigationFragments.setVisible
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment.PaymentTypeDialog
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import app.decor.AddressViewFactory
import app.decor.BonusBalanceCallback
import app.decor.CenterPointTask
import app.decor.FirstItemInsetDecoration
import app.decor.FragmentBottomSheetCallback
import app.decor.TariffItemDecoration
import app.decor.TariffListObserver
import dimens.dpToPx
import app.ui.SmartDestinationAdapter
import map.overlay.MapController
import uz.mytaxi.core.util.fragment.addRepeatingJob
import decorations.EdgeSpacingDecoration
import decorations.ItemSpacingDecoration
import com.zenvinia.mytaxi.navigationFragments.viewLifecycleOwnerOrNull
import app.data.common.Resource
import android.Manifest
import android.net.Uri
import androidx.fragment.app.setFragmentResult
import androidx.navigation.navOptions
import androidx.viewbinding.ViewBindings
import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog
import com.zenvinia.mytaxi.navigationFragments.navigateSafely
import com.zenvinia.mytaxi.navigationFragments.navigateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import android.widget.TextView
import androidx.core.view.isGone
import payment.PaymentMethod
import preferences.PaymentPreferences
import app.tariff.ui.TariffDetailSheet
import java.util.LinkedHashMap
import android.animation.Animator
import android.content.Context
import com.airbnb.lottie.LottieDrawable
import com.zenvinia.mytaxi.navigationFragments.fadeViewInvisible
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import phoneentry.AppSettings
import dimens.dpToPx
import api.repository.DataSource
import app.tariff.TariffConfig
import com.gartavan.util.Utils
import app.tracking.EventTracker
import app.featureflags.TimeSettings
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainViewModel
import preferences.AppPreferences
import androidx.fragment.app.FragmentManager
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageCallback
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageViewModel
import mappers.toSyncedOrderModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.map.AbstractPosition
import map.overlay.MapOverlayHolder
import uz.mytaxi.feature.promocode.model.Promocode

/**
 * Every clickable view registered in onViewCreated uses this fragment as its listener, so all taps
 * arrive in the single onClick and are told apart by view id.
 */
class CreateOrderFragment : Fragment(R.layout.fragment_create_order),
    View.OnClickListener {

    companion object {
        @JvmField
        var isFirstOpen = true

        /**
         * Starts true and is set to false after the first automatic location request, both in
         * permissionLauncher and in onViewCreated's permission check. Later views created in the
         * same process therefore skip that request.
         */
        @JvmField
        var isResumed = true

        @JvmField
        var isPaymentFlowActive = true

        @JvmField
        var isFirstLaunch = true

        /**
         * Routes one order by its numeric status. 103 opens the order check screen, 105 to 107
         * open the status screen, and 109 either expires the order locally or asks the server
         * again. Any other status does nothing. ORDER_ID is the only navigation argument.
         */
        @JvmStatic
        fun handleOrderEvent(fragment: CreateOrderFragment, event: Order) {
            with(fragment) {
                when (event.status) {
                    // Reached from the stored or server active orders, so reopening the screen
                    // with such an order goes straight back to its check screen.
                    103 -> {
                        val navController = findNavController()
                        val action =
                            R.id.action_createOrder_to_orderCheckFragment
                        val args = bundleOf("ORDER_ID" to event.id)
                        navController.navigateToWithArgsIfNotCurrent(action, args)
                    }

                    105, 106, 107 -> {
                        val navController = findNavController()
                        val action = R.id.action_createOrder_to_orderStatusFragment
                        val args = bundleOf("ORDER_ID" to event.id)
                        navController.navigateToWithArgsIfNotCurrent(action, args)
                    }

                    // For 109 the order's age decides between a local expiry and a server recheck.
                    109 -> {
                        val createdTime = event.createdAt
                        // Both patterns parse in the device's default time zone, so createdAt is
                        // read as local time.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateFormatWithoutSeconds = SimpleDateFormat("yyyy-MM-dd HH:mm")

                        // A value without seconds fails the first pattern and is read by the
                        // second. If both fail, createdDate is null and the order goes to the
                        // server recheck instead of expiring.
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

                        // Worked case: an order created 13 hours ago gives a difference of
                        // 46,800,000 ms, above the limit. Its status becomes 110 and it is saved
                        // through updateOrder, which writes to the database with
                        // saveOrderDatabase.
                        if (createdDate != null && currentTime - createdDate.time > 43_200_000L) { // 12 hour
                            event.status = 110
                            newOrderManager.updateOrder(event)
                        } else {
                            // The server's answer is converted to the stored order form and saved.
                            // If the server returns no active order, nothing is saved and the
                            // local order stays at 109.
                            createOrderViewModel.checkActiveOrder(
                                locationHelper.getLanguage(),
                                event.id
                            ) { order -> newOrderManager.updateOrder(order) }
                        }
                    }
                }
            }
        }

        /**
         * Rebuilds fragment.dynamicPrice from the current air-conditioner, cashback, bonus balance
         * and promocode state, and stores the air-conditioner choice in PreferenceStorage.
         * buildPredictionTariffs reads this snapshot, and skips every tariff while it is null.
         */
        @JvmStatic
        fun updateDynamicPrice(fragment: CreateOrderFragment) {
            val orderSharedViewModel = fragment.orderSharedViewModel

            // tariffConditionerStates is keyed by Long, so the Int tariff id is widened before the
            // lookup.
            val selectedTariffId = fragment.tariffId?.toLong()

            // Comparing with true makes a missing entry, or a null tariffId, count as off.
            val isConditionerOn = orderSharedViewModel.tariffConditionerStates[selectedTariffId] == true

            fragment.locationHelper.setAirConditionerState(isConditionerOn)
            // This is a snapshot of the current state. It must be rebuilt after the air-conditioner
            // percent, the bonus balance, the extra option or the promocode change.
            fragment.dynamicPrice = DynamicPrice(
                isConditionerOn,
                fragment.createOrderViewModel.airConditionerPercent.value ?: 0,
                fragment.paymentPreferences.value.cashbackChecked,
                fragment.createOrderViewModel.bonusBalanceLiveData.value ?: 0,
                orderSharedViewModel.promocode.value != null,
                orderSharedViewModel.promocode.value?.discount ?: 0,
                if (orderSharedViewModel.promocode.value != null) orderSharedViewModel.promocode.value else null
            )
        }

        /**
         * Does two things. It updates the destination label from the stop count, then sends an
         * estimated-price request for the current route and every loaded tariff, and starts
         * collecting its answers.
         */
        @JvmStatic
        fun updateEstimatedPrice(fragment: CreateOrderFragment) {
            with(fragment) {
                fragment.getPoints()?.let {
                    val sheetBinding = sheetCreateOrder

                    // The add-stop button is hidden at four stops, so this screen never offers a
                    // fifth.
                    sheetBinding.addPoints.visibility = if (it.size == 4) View.GONE else View.VISIBLE

                    // One stop shows its own address; two to four stops show a count string.
                    // onClick compares the label with these same strings to send the user to the
                    // change-address screen.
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

                // The ?: run branch below runs only when there are no stops. The let block yields
                // Unit even when tariffs are not loaded, so unloaded tariffs leave the shown
                // prices as they are.
                getPoints()?.let { points ->
                    if (createOrderViewModel.tariffs.value != null) {
                        // A category tariff adds one TariffDetail per sub-tariff, and a plain
                        // tariff adds itself. Each entry carries an id and a minimal price equal
                        // to totalPrice. Example: one category with two sub-tariffs plus one plain
                        // tariff gives three entries after flatten.
                        val categoryTariffs = createOrderViewModel.tariffs.value?.mapNotNull {
                            if (it.category) {
                                it.tariffs!!.map { tariff ->
                                    TariffDetail().apply {
                                        setId(tariff.id)
                                        setMinimalPrice(tariff.totalPrice)
                                    }
                                }
                            } else {
                                listOf(
                                    TariffDetail().apply {
                                        setId(it.id!!)
                                        setMinimalPrice(it.totalPrice)
                                    }
                                )
                            }
                        }?.flatten()

                        // The route starts at the current point (the last resolved map address,
                        // else the pickup), followed by the stops. With four stops the request
                        // carries five points, A to E.
                        val pointsRequest = ArrayList<Point>()
                        val currentLocation = getCurrentPoint()
                        currentLocation?.let { pointsRequest.add(it) }

                        pointsRequest.addAll(points)

                        // An empty tariff list is sent as null, not as an empty list.
                        val categoryTariffRequest =
                            if (!categoryTariffs.isNullOrEmpty()) ArrayList(categoryTariffs) else null

                        val estimatePriceRequest = EstimatedPrice()
                        val routePoint: RoutePoint = routeViewModel.createRoutePoint()

                        // Indices above 4 match no branch and are dropped, so at most five points
                        // reach the RoutePoint.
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

                        createOrderViewModel.getEstimatePrice(
                            estimatePriceRequest
                        )

                        // The previous collector is cancelled before a new one starts, so only one
                        // job collects estimated prices. The new job collects only while the
                        // lifecycle owner is at least STARTED.
                        estimatedPricesJob?.cancel()
                        estimatedPricesJob = launchRepeatOnLifecycle(lifecycleOwner(), Lifecycle.State.STARTED) {
                            collectEstimatedPrices(fragment)
                        }
                    }
                } ?: run {
                    // setPrices(null) passes null to setPredictions, which removes the predicted
                    // prices from the tariff list.
                    tariffAdapter.setPrices(null)
                }
            }
        }

        /**
         * Runs after the camera stops moving. It reloads the address under the camera, the tariffs
         * (only when a tariff is selected), the smart destinations, and the smart points or their
         * removal, depending on zoom.
         */
        @JvmStatic
        fun onCameraIdle(fragment: CreateOrderFragment) {
            with(fragment) {
                // The false flag is passed on to getAddress as its isMap argument. restoreMapState
                // passes true for the same call.
                createOrderViewModel.loadAddress(
                    cameraPosition.position,
                    false
                )
                // loadTariffs uses only the camera position; its language and tariffId arguments
                // are not read.
                tariffId?.let {
                    createOrderViewModel.loadTariffs(
                        locationHelper.getLanguage(),
                        cameraPosition,
                        it
                    )
                }
                createOrderViewModel.loadSmartDestinations(
                    locationHelper.getLanguage(),
                    cameraPosition.target
                )

                // Above this zoom, smart points are requested only while the adapter marker is
                // null; locateUser resets it to null. At this zoom or below, the smart-point
                // markers are removed on the UI thread.
                if (mapZoom > 14.753698) {
                    if (adapter == null) {
                        createOrderViewModel.getSmartPoints(cameraPosition.target)
                    }
                } else {
                    activity?.runOnUiThread { clearSmartPointMarkers() }
                }
            }
        }

        /**
         * Tracks the camera only while there are no stops, that is while the pickup is being
         * chosen. Before it replaces cameraPosition, it stores the controller's current position
         * in the holder's lastPosition.
         */
        @JvmStatic
        fun setCameraPosition(fragment: CreateOrderFragment, position: AbstractCameraPosition) {
            with(fragment) {
                if (getPoints() == null) {
                    val mapHolder = mapOverlayHolder
                    mapHolder.controller?.let {
                        mapHolder.lastPosition = it.getCameraPosition().position
                    }

                    cameraPosition = position
                }
            }
        }

        /** The intent dialog's other button (ActionClickListener's last kind). */
        fun elseIf(dialog: AlertDialog, fragment: CreateOrderFragment, position: Position) =
            fragment.onIntentDialogAction(dialog, position)

        /** The intent dialog's confirm button (PointClickListener's last kind). */
        @JvmStatic
        fun onCheckIntentConfirmed(dialog: AlertDialog, fragment: CreateOrderFragment, position: Position) =
            fragment.onIntentDialogConfirm(dialog, position)
    }

    /**
     * Set in onViewCreated. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreateOrderBinding
    lateinit var sheetCreateOrder: SheetCreateOrderBinding
    private val routeViewModel by inject<RouteViewModel>()
    private val newOrderManager by inject<NewOrderManager>()
    /**
     * Set by setCameraPosition and restoreMapState. Several readers check
     * ::cameraPosition.isInitialized or hasCameraPosition first.
     */
    lateinit var cameraPosition: AbstractCameraPosition
    /**
     * Also exposed as lastPoint and mapPoint. When set, restoreMapState copies it into the shared
     * model as the pickup.
     */
    var pickupPoint: Point? = null
    var destinationPoint: Point? = null
    var positionMarker: MapMarker? = null
    var currentPosition: Position? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var tariffAdapter = TariffAdapter()

    var categoryTariffAdapter = CategoryTariffAdapter()

    /**
     * onCameraIdle compares this with its zoom limit to decide whether smart points load.
     */
    @JvmField
    var mapZoom = 0f
    var deliveryStep = 0
    var maxPassengers = 0
    var predictionTariffs: MutableLiveData<List<PredictionTariffsResult>>? = MutableLiveData()
    /**
     * submitOrder copies the price of the holder whose timestamp equals the selected tariff id
     * into priceServiceCost.
     */
    var predictionPrices = MutableLiveData<List<PredictionPriceHolder>>()
    /**
     * Stays null until updateDynamicPrice runs. While it is null, buildPredictionTariffs adds no
     * tariff.
     */
    var dynamicPrice: DynamicPrice? = null
    /**
     * Kept so that updateEstimatedPrice can cancel the previous collector before it starts a new
     * one.
     */
    private var estimatedPricesJob: Job? = null
    /**
     * Cached payment list. Null means not loaded yet, so initPaymentTypes requests it; once
     * cached, it is applied without a request.
     */
    var payments: ArrayList<Payment>? = null
    /**
     * Set in onAttach, and only when the host activity is MainActivity. Otherwise it stays null
     * and the drawer and navigation calls through it are skipped.
     */
    var mainActivity: MainActivity? = null

    // Markers of smart points currently on the map
    @JvmField
    val smartPointMarkers = HashMap<SmartPoint, MapMarker>()
    /**
     * A MapMarker field named adapter. Smart points are requested only while it is null, and
     * locateUser resets it to null.
     */
    @JvmField
    var adapter: MapMarker? = null
    /**
     * Set by selectTariff from the tariff id. When it is null, onCameraIdle loads no tariffs and
     * resetTariffSelection selects no category tariff.
     */
    var tariffId: Int? = null
    var addressTitle: String? = null
    var tariffs: List<Tariff>? = null
    /**
     * Bound to the main looper, so every delayed CenterPointTask and refresh posted here runs on
     * the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var selectedTariff: MutableLiveData<Tariff>? = null

    /**
     * The marker is kept in markerCluster. onStop removes it and sets it to null, and
     * onViewCreated adds it again only when markerCluster is null and initialPosition is set.
     */
    fun addPositionMarker(position: Position) {
        val markerData = MarkerOptions(position)
        markerData.icon = getBitmap(requireContext(), 2131232347)
        markerCluster = mapOverlayHolder.controller?.addMarker(markerData)
    }

    var startMarker: MapMarker? = null
    var extraMarker: MapMarker? = null
    var routeOverlay: RouteOverlayBase? = null
    /**
     * Turns server predictions into shown prices. The steps run in order: base cost rounded up,
     * door-to-door base added, air-conditioner percent added, cashback taken off, then the
     * promocode taken off while the price is still positive. The result goes to the shared
     * predictionTariffs LiveData and is also returned.
     */
    fun buildPredictionTariffs(
        dynamicPrices: DynamicPrice?,
        tariffs: List<PredictionTariffsResult>?,
        doorToDoorPrice: DoorToDoorPrice?
    ): ArrayList<PredictionTariffsResult> {
        // Stays empty, and nothing is posted, when there are no tariffs or no route points.
        val tariffsList = arrayListOf<PredictionTariffsResult>()
        if (tariffs != null && routePoints() != null) {
            tariffs.forEach { a ->
                // -1 marks a deduction that was not applied. These are declared for each tariff,
                // so no tariff carries a value set by an earlier one.
                var surgeValue = -1
                var discountValue = -1
                var commissionValue = -1
                // A tariff with a null cost is skipped, and so is every tariff while the snapshot
                // is null.
                if (dynamicPrices != null && a.cost != null) {
                    // Example: a cost of 1234.2 is rounded up to 1235.
                    var tariffPrice = roundUp(a.cost).toInt()
                    doorToDoorPrice?.let {
                        // Only the door-to-door tariff, and only when the feature is enabled,
                        // replaces the price with its cost plus the base rounded up. Example: cost
                        // 20000 and base 5000.4 give 25001.
                        if (it.enabled && it.tariffId == a.tariffId) {
                            tariffPrice = a.cost + roundUp(it.doorToDoorBasePrice).toInt()
                        }
                    }
                    // The per-tariff air-conditioner switch shows the surcharge, except for tariff
                    // ids listed in requestTimestamps.
                    val showDynamicPrice = sharedViewModel().airConditionerStates[a.tariffId] == true
                    if (showDynamicPrice && !requestTimestamps.contains(a.tariffId)) {
                        // Integer arithmetic, so the division truncates before roundUp. Example:
                        // 10 percent of 25001 is 250010 / 100 = 2500, added to give 27501.
                        val calculatedAirConditionerCost = dynamicPrices.airConditionerPercent * tariffPrice / 100
                        tariffPrice += roundUp(calculatedAirConditionerCost).toInt()
                        surgeValue = roundUp(calculatedAirConditionerCost).toInt()
                    }
                    if (dynamicPrices.cashBackEnabled) {
                        // Integer division and multiplication round cashback down to a multiple of
                        // 100. Example: 1250 becomes 1200.
                        val cashBackValue = dynamicPrices.cashBack / 100 * 100
                        tariffPrice -= cashBackValue
                        discountValue = cashBackValue
                        // Clamps at zero and keeps only the part actually used. Example: price
                        // 1000 and cashback 1200 give -200, so the discount becomes 1000 and the
                        // price 0.
                        if (tariffPrice <= 0) {
                            discountValue += tariffPrice
                            tariffPrice = 0
                        }
                    }
                    // Skipped once cashback has brought the price to 0. It applies only to
                    // promocodes whose type starts with discount_on_amount.
                    if (tariffPrice > 0 && dynamicPrices.promoCodeEnabled) {
                        val promocode = dynamicPrices.promocode
                        if (promocode != null) {
                            if (promocode.type?.startsWith("discount_on_amount") == true) {
                                // Rounded down to a multiple of 100 and clamped at zero in the
                                // same way as cashback. The amount actually used is recorded in
                                // commissionValue.
                                val promoCodePrice = dynamicPrices.promoCodeAmount / 100 * 100
                                tariffPrice -= promoCodePrice
                                commissionValue = promoCodePrice
                                if (tariffPrice <= 0) {
                                    commissionValue += tariffPrice
                                    tariffPrice = 0
                                }
                            }
                        }
                    }
                    // Pairs the final price with the deductions that were applied. Deductions that
                    // did not apply keep -1. submitOrder reads these deductions back for the
                    // selected tariff.
                    val tariff = PredictionTariffsResult(
                        a.tariffId,
                        tariffPrice,
                        a.isFixed,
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
        // Returned in every case, so callers get an empty list where nothing was posted.
        return tariffsList
    }

    /**
     * Reads a route from a link in two forms. One is ACTION_VIEW data with start, end and product
     * query keys. The other is an action_view extra with saddr and daddr, or a single location for
     * which the user picks pickup or destination. The link is cleared at the end.
     */
    fun checkIntent(shareIntent: Intent) {
        // Deep link carrying start/end coordinates and a product id
        if (shareIntent.action == Intent.ACTION_VIEW) {
            var startLat: Double? = null
            var startLon: Double? = null
            var endLat: Double? = null
            var endLon: Double? = null
            var productId: Int? = null
            // Keeps only the query. Without a question mark, substringAfter returns the whole
            // string.
            val data = shareIntent.data.toString().substringAfter("?")
            val parts = data.split("&".toRegex()).toTypedArray()

            // Keys must match exactly, and unknown keys are ignored. A missing or non-numeric
            // value leaves that field null, and a repeated key keeps its last value.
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
            // All five values must parse. Otherwise this form is ignored and only the extras
            // branch below may act.
            if (startLat != null && startLon != null && endLat != null && endLon != null && productId != null) {
                // The new pickup and single destination are labelled with their coordinates in
                // lat, lon form. The camera moves to the pickup and keeps its current zoom.
                safeLifecycleOwner().lifecycleScope.launch {
                    val position = Position(startLat!!, startLon!!)
                    sharedViewModel().startPoint.value = Point("$startLat, $startLon", position)
                    sharedViewModel().destinationPoints.value = arrayListOf(
                        Point("$endLat, $endLon", Position(endLat!!, endLon!!))
                    )
                    val cameraPos = AbstractCameraPosition(position, mapHolder().map?.cameraPosition()?.zoom!!)
                    mapHolder().map?.moveCamera(cameraPos)
                }
            }
        }
        // Second form. Example: saddr=1.5,2.5&daddr=3.5,4.5 gives pickup 1.5, 2.5 and destination
        // 3.5, 4.5.
        val extras = shareIntent.extras
        val defaultStartPoint = extras?.getString("action_view")
        if (defaultStartPoint != null) {
            val parts = defaultStartPoint.split("&".toRegex()).toTypedArray()
            // Two or more parts are read as saddr and daddr. Only the first two parts are used, so
            // any third is ignored.
            if (parts.size != 1) {
                val linkParts: MutableMap<String, String> =
                    HashMap()
                val firstPair = parts[0].split("=".toRegex()).toTypedArray()
                val secondPair = parts[1].split("=".toRegex()).toTypedArray()
                linkParts[firstPair[0]] = firstPair[1]
                linkParts[secondPair[0]] = secondPair[1]
                val start = linkParts["saddr"]?.split(",".toRegex())?.toTypedArray()
                val end = linkParts["daddr"]?.split(",".toRegex())?.toTypedArray()
                val startLat = start?.get(0)?.toDouble()
                val startLon = start?.get(1)?.toDouble()
                val endLat = end?.get(0)?.toDouble()
                val endLon = end?.get(1)?.toDouble()
                if (startLat != null && startLon != null && endLat != null && endLon != null) {
                    val startCords = Position(startLat, startLon)
                    val endCords = Position(endLat, endLon)
                    val cameraPos = AbstractCameraPosition(startCords, mapHolder().map?.cameraPosition()?.zoom!!)
                    sharedViewModel().startPoint.value = Point("$startLat, $startLon", startCords)
                    sharedViewModel().destinationPoints.value = arrayListOf(Point("$endLat, $endLon", endCords))
                    mapHolder().map?.moveCamera(cameraPos)
                    // Moves the screen to state 2, the same state onViewCreated chooses when stops
                    // exist.
                    stateCallback.onStateChanged(2)
                }
            } else {
                // A single location: the user chooses whether it is the pickup or the destination
                val location = parts[0].split("=".toRegex()).toTypedArray()
                val coordinates =
                    location[1].split(",".toRegex()).toTypedArray()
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
                // Each choice writes its point to the shared model and closes the dialog. Closing
                // without a choice sets nothing.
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
        // Both sources are cleared, so a second call with this intent finds neither the data nor
        // the action_view extra.
        shareIntent.data = null
        activity?.intent?.replaceExtras(null as Bundle?)
    }

    /**
     * Removes the route markers and the route line, and turns map scrolling back on. clearMap and
     * clearRouteState both call this.
     */
    fun releaseMapMarkers() {
        startMarker?.remove()
        pickupMarker?.remove()
        driverMarker?.remove()
        destinationMarker?.remove()
        extraMarker?.remove()
        routeOverlay?.remove()
        mapHolder().map?.setInteractive(true)
    }

    /**
     * Stored error messages are deleted before the fetch for the stored language, so only the
     * fresh set remains. Order events are collected with launchWhenStarted, which suspends the
     * collection while the fragment is below STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorMessageViewModel.value.reset()
        errorMessageViewModel.value.fetchErrorMessages(preferences().language())
        viewModel().start()
        // collectLatest drops the handling of an order event when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel().orderEvents.collectLatest { onCreateCollector(it) }
        }
    }

    private var isDelivery = false
    /**
     * Builds an OrderInfo from the pickup, stops, shared selections and predictions, copies its
     * key fields into a Bundle, logs analytics and opens the order check screen. The details
     * argument is stored only for tariffs with a delivery setting.
     */
    fun submitOrder(details: DeliverySenderDetails) {
        // Queues CenterPointTask with argument 1 on the main looper, to run 600 ms later.
        handler.postDelayed(CenterPointTask(this, 1), 600)
        val bundle = Bundle()
        val orderInfo = OrderInfo()
        orderInfo.pointA = getPickupPoint()
        Logger2.tag("OrderFromLog")
        Logger2.d("1: name=${getPickupPoint()?.address} pos=${getPickupPoint()?.position}")

        // Stops fill B to E in order. An empty list, or one with more than four entries, leaves
        // all of them unset.
        getPoints()?.let { points ->
            when (points.size) {
                1 -> {
                    orderInfo.pointB = points[0]
                }
                2 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                }
                3 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                    orderInfo.pointD = points[2]
                }
                4 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                    orderInfo.pointD = points[2]
                    orderInfo.pointE = points[3]
                }
            }
        }
        orderInfo.comment = orderSharedViewModel.comment.value
        orderInfo.payment = orderSharedViewModel.payment.value
        // A pickup with a non-null address is a precondition here. Location takes longitude first,
        // as on every call in this method.
        val location = CandidatesItem(
            getPickupPoint()!!.address!!, getPickupPoint()!!.address!!,
            location = Location(getPickupPoint()?.position?.lng, getPickupPoint()?.position?.lat)
        )
        val routePoint = ArrayList<CandidatesItem>()
        routePoint.add(location)

        // With stops, the route is the pickup followed by the stops in order. The predicted price
        // and distance come from the selected tariff and routeDistance.
        if (getPoints() != null) {
            if (orderSharedViewModel.tariff.value?.deliverySetting != null) {
                orderInfo.deliveryDetails = details
            }
            getPoints()?.forEach {
                routePoint.add(
                    CandidatesItem(
                        address = it.address!!, formattedAddress = it.address!!,
                        location = Location(it.position!!.lng, it.position!!.lat)
                    )
                )
            }

            // Built on the route view model from the candidate list; it becomes the order's
            // routePoint.
            val route = routeViewModel.getRoutePoint(routePoint)
            orderInfo.routePoint = route
            orderInfo.predictedPrice = getSelectedPrice()
            predictedPrice.value?.let {
                orderInfo.predictedDistance = it.toInt()
            }
            orderSharedViewModel.predictionTariffs.value?.forEach {
                // Only the prediction whose id matches the selected tariff changes the order. The
                // !! needs a selected tariff whenever predictions exist.
                if (it.tariffId == orderSharedViewModel.tariff.value!!.id) {
                    // A fixed tariff keeps its cost as fixedClientCost. A non-fixed tariff
                    // replaces predictedPrice with the cost.
                    if (it.isFixed) {
                        orderInfo.fixedClientCost = it.cost
                        if (orderSharedViewModel.airConditionerStates[it.tariffId] == true) {
                            it.orderDeduction.airConditionerCost?.toInt()?.let { airCost ->
                                orderInfo.airConditionerCost = if (airCost > 0) airCost else null
                            }
                        }
                        if (paymentPreferences.value.cashbackChecked)
                            orderInfo.cashBackValue = it.orderDeduction.cashBackValue
                        // A null promocode deduction ends this prediction's step through
                        // return@forEach. Only a value of 0 or more attaches the code and its
                        // value.
                        if ((it.orderDeduction.promoCodeValue ?: return@forEach) >= 0) {
                            orderInfo.promocode = orderSharedViewModel.promocode.value?.code
                            orderInfo.promoCodeValue = it.orderDeduction.promoCodeValue
                            // The promocode goes into the Bundle only while the PROMOCODE_STATE
                            // preference is true.
                            if (locationHelper.preferences.getBoolean(
                                    "PROMOCODE_STATE",
                                    false
                                )
                            )
                                bundle.putString("promocode", orderInfo.promocode)
                        }
                    } else {
                        orderInfo.predictedPrice = it.cost
                        if ((it.orderDeduction.promoCodeValue ?: return@forEach) >= 0) {
                            orderInfo.promocode = orderSharedViewModel.promocode.value?.code
                            orderInfo.promoCodeValue = it.orderDeduction.promoCodeValue
                            if (locationHelper.preferences.getBoolean(
                                    "PROMOCODE_STATE",
                                    false
                                )
                            )
                                bundle.putString("promocode", orderInfo.promocode)
                        }

                    }
                }
            }

            // The price-service cost is the price whose holder timestamp equals the selected
            // tariff id.
            if (predictionPrices.value != null) {
                predictionPrices.value!!.forEach { priceHolder ->
                    if (priceHolder.timestamp == orderSharedViewModel.tariff.value!!.id) {
                        orderInfo.priceServiceCost = priceHolder.price
                    }
                }
            }
        } else {
            // Without stops there are no predictions, so the promocode and its value are taken
            // directly from the selected promocode.
            if (orderSharedViewModel.promocode.value != null) {
                orderInfo.promocode = orderSharedViewModel.promocode.value?.code
                orderInfo.promoCodeValue = orderSharedViewModel.promocode.value!!.value
                if (locationHelper.preferences.getBoolean("PROMOCODE_STATE", false))
                    bundle.putString("promocode", orderInfo.promocode)
            }
        }

        // A delivery tariff stores the sender details and the door-to-door base price (when
        // enabled), and turns the air conditioner off.
        if (orderSharedViewModel.tariff.value?.deliverySetting != null) {
            orderInfo.deliveryDetails = details
            orderSharedViewModel.doorToDoorPrice.value?.let { doorToDoorPrice ->
                if (doorToDoorPrice.isDoorToDoorEnabled) {
                    orderInfo.doorToDoorPrice = doorToDoorPrice.doorToDoorBasePrice
                }
            }
            locationHelper.setAirConditionerState(false)
        } else {
            // Both must hold. Example: the switch is on but the tariff has isConditionerEnabled
            // false, so the air conditioner is off.
            val useAirConditioner =
                orderSharedViewModel.airConditionerStates[orderSharedViewModel.tariff.value?.id] == true && (
                        orderSharedViewModel.tariff.value?.isConditionerEnabled == true)
            orderInfo.comment = orderSharedViewModel.comment.value
            orderInfo.airConditionerOn = useAirConditioner
            locationHelper.setAirConditionerState(useAirConditioner)
            bundle.putBoolean("use_air_conditioner", orderInfo.airConditionerOn)
        }

        // Saves the card number only for the payme alias; a missing number is stored as an empty
        // string.
        if (orderSharedViewModel.payment.value?.alias == "payme")
            orderSharedViewModel.payment.value?.let {
                locationHelper.setUserCardNumber(it.cardNumber ?: "")
            }
        orderInfo.useBonus = paymentPreferences.value.cashbackChecked
        val tariff = orderSharedViewModel.tariff.value
        orderInfo.tariff = tariff
        orderInfo.tariffId = tariff?.id
        orderInfo.tariffPinImage = tariff?.pinDefault
        // Every OrderInfo field is set before it is put here. The keys that follow repeat its main
        // values for the next screen.
        bundle.putParcelable("order", orderInfo)
        bundle.putInt("TYPE", 1103)
        orderInfo.tariffId?.let { tariffId ->
            bundle.putLong("tariff_id", tariffId.toLong())
        }
        bundle.putString("payment_alias", orderInfo.payment?.alias)
        orderInfo.predictedPrice?.let {
            bundle.putInt("predicted_price", it.toInt())
        }
        bundle.putBoolean("use_bonus", orderInfo.useBonus)
        bundle.putString("comment", orderInfo.comment)
        bundle.putString("from_address", orderInfo.pointA?.address)
        orderInfo.pointB?.position?.let {
            bundle.putDouble("to_latitude", it.lat)
        }

        orderInfo.pointB?.position?.let {
            bundle.putDouble("to_longitude", it.lng)
        }
        orderInfo.pointA?.position?.let {
            bundle.putDouble("from_latitude", it.lat)
        }
        orderInfo.pointA?.position?.let {
            bundle.putDouble("from_longitude", it.lng)
        }

        val analytics = Analytics.firebaseAnalytics
        Analytics.logEvent("event_order_created")
        // Logs the pickup coordinates, tariff, predicted cost, base fare and surge price under
        // click_order_now_button.
        val params = LinkedHashMap<String, Any?>()
        orderInfo.pointA?.position?.let {
            params["lat"] = it.lat
        }
        orderInfo.pointA?.position?.let {
            params["lon"] = it.lng
        }
        orderInfo.tariffId?.let {
            params["tariff_id"] = it.toLong()
        }
        orderInfo.predictedPrice?.let {
            params["predicted_cost"] = it.toInt()
        }
        orderInfo.tariff?.let {
            params["minimum_cost"] = it.baseFare
            params["surge_price"] = it.surgePrice
        }
        Analytics.logEventWithParams(params, "click_order_now_button")

        // A non-empty comment is looked up by its text, and the comment LiveData is observed with
        // CommentSaver for the view lifecycle.
        val commentString = orderInfo.comment
        if (!commentString.isNullOrEmpty()) {
            commentViewModel.getCommentById(commentString)
            commentViewModel.comment
                .observe(getViewLifecycleOwnerOrNull(), Observer(CommentSaver(
                    commentString,
                    this
                )))
        }

        // The order check screen receives the full Bundle.
        findNavController().navigateToWithArgsIfNotCurrent(
            actionId = R.id.action_createOrder_to_orderCheckFragment,
            args = bundle
        )

    }

    /**
     * Shown from the order button when the selected payme or upay service is marked down. OK
     * closes it and opens the payment type dialog, so the user can switch payment.
     */
    fun showInfoDialog(message: Int) {
        val builder = AlertDialog.Builder(requireContext())
        val contentView: View = requireActivity().findViewById(android.R.id.content)
        val binding = PaymeWarningDialogBinding.inflate(LayoutInflater.from(requireContext()), contentView as ViewGroup)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (binding.errorMessage as TextView).text = getString(message)
        // The dialog opens on this fragment's child fragment manager.
        binding.btnPayMeWarningOk.setOnClickListener { dialog.dismiss(); paymentTypeDialog.value.show(childFragmentManager, null) }
        dialog.show()
    }

    private var originMarker: MapMarker? = null
    private var sheetTranslation = 0f
    private val nearTaxiInteractor: NearTaxiInteractor by inject()
    /**
     * Every use first checks isInitialized.
     */
    private lateinit var runnable: Runnable
    private lateinit var tariffResults: MutableLiveData<List<PredictionTariffsResult>>
    private lateinit var priceHolders: MutableLiveData<List<PredictionPriceHolder>>
    private lateinit var surgeValue: MutableLiveData<Double>
    /**
     * Removes the previous origin marker before adding a new one, so at most one origin marker
     * stays on the map.
     */
    fun setOriginMarker(point: Point) {
        originMarker?.remove()
        val options = MarkerOptions(
            Position(point.position.lat, point.position.lng)
        ).apply {
            icon = getBitmap(requireContext(), 2131232517)
        }
        originMarker = mapOverlayHolder.controller?.addMarker(options)
    }

    override fun onResume() {
        super.onResume()
        // The instance's own flag, which hides the companion's flag of the same name here; each
        // resume resets it to true.
        isPaymentFlowActive = true
    }

    /**
     * Also used as the second-stop marker through addSecondPositionMarker, and replaces any
     * earlier one.
     */
    private fun setDestinationMarker(point: Point) {
        destinationMarker?.remove()
        val options = MarkerOptions(
            Position(point.position.lat, point.position.lng)
        ).apply {
            icon = getBitmap(requireContext(), 2131232520)
        }
        destinationMarker = mapOverlayHolder.controller?.addMarker(options)
    }

    /**
     * onPause has already removed the smart-point markers from the map, so clearing the map of
     * them here only empties the lookup. The pending address action and near-taxi updates also
     * stop here.
     */
    override fun onStop() {
        super.onStop()
        // pendingAction reads the shared addressPoint, so this clears it.
        orderSharedViewModel.pendingAction.value = null
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        // Only the HashMap is cleared here. The markers were taken off the map by
        // clearSmartPointMarkers in onPause.
        smartPointMarkers.clear()
        nearTaxiInteractor.stop()
        pickupMarkerHolder?.remove()
        markerCluster?.remove()
        markerCluster = null
    }

    /**
     * Also used as the last-stop marker through addThirdPositionMarker, and replaces any earlier
     * one.
     */
    private fun setPickupMarker(point: Point) {
        pickupMarker?.remove()

        val icon = getBitmap(requireContext(), 2131232506)
        val options = MarkerOptions(
            point.position
        ).apply {
            this.icon = icon
        }

        pickupMarker = mapOverlayHolder.controller?.addMarker(options)
    }

    override fun onPause() {
        super.onPause()
        clearSmartPointMarkers()
    }

    /**
     * Opens the category list. The sheet expands, the list slides up, the button is enabled only
     * when a category row is selected, and the header and selected-tariff row are hidden.
     */
    private fun showTariffSheet() {
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetCreateOrder.bottomRootView.isVisible = true
        sheetCreateOrder.rvCategoryTariffs.isVisible = true
        // Before the list is laid out its height is about 0, so the slide starts 240 px below.
        // Example: height 0 becomes 240f.
        var currentHeight = sheetCreateOrder.rvCategoryTariffs.height.toFloat()
        if (currentHeight < 10) currentHeight = 240f
        val animate = TranslateAnimation(
            0f,
            0f,
            currentHeight,
            0f
        )
        animate.duration = 500
        animate.fillAfter = true
        sheetCreateOrder.frameLayout.startAnimation(animate)
        // -1 is the adapter's value for no selected row.
        if (categoryTariffAdapter.selectedPosition != -1) {
            sheetCreateOrder.actionButton.isEnabled = true
        } else {
            sheetCreateOrder.actionButton.isEnabled = false
        }
        binding.expressHolder.isVisible = false
        fadeViewGone(binding.headerLayout, false)
        sheetCreateOrder.selectedTariffHolder.isVisible = false
    }

    // The predicted cost wins over the tariff's own total price
    fun getSelectedPrice(): Int? {
        // Matched by tariff id. A selected tariff without a prediction falls back to its
        // totalPrice truncated to Int, and no selection returns null.
        val selectedTariffPrice =
            tariffAdapter.predictions?.find { it.tariffId == tariffAdapter.selectedItem?.tariff?.id }?.cost
                ?: tariffAdapter.selectedItem?.tariff?.totalPrice?.toInt()
        if (selectedTariffPrice == null) return null
        return selectedTariffPrice
    }

    /**
     * The same drop-off LiveData as getPoints, but non-null. Call it only when stops exist.
     */
    fun getSelectedPoints(): ArrayList<Point> = orderSharedViewModel.selectedPoints.value!!

    /**
     * Stops the pin animation, removes the door-to-door callback and saves the last camera target.
     * The saved target is what LAST_LAT and LAST_LNG hold for the next start.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.animationView.cancelAnimation()
        // The dialog's callback is static, so it is replaced with a no-op and no longer calls this
        // view's submitOrder.
        DoorToDoorDeliveryBottomSheetDialog.callback = { _ -> }
        if (::cameraPosition.isInitialized) cameraPosition.let { camera ->
            val lat = camera.target.lat.toFloat()
            val lng = camera.target.lng.toFloat()
            val storage = preferences
            // Saved as Float, so the coordinates lose precision beyond about seven significant
            // digits.
            storage.preferences.edit().putFloat("LAST_LAT", lat).apply()
            storage.preferences.edit().putFloat("LAST_LNG", lng).apply()
        }
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        // Cancels the view model's active job with no cause.
        createOrderViewModel.activeJob?.cancel(null)
    }

    private fun getSelectedPoint(): Point = orderSharedViewModel.getSelectedPoint().value!!

    /**
     * Runs on every start. It sets the theme and a transparent status bar with light icons, resets
     * the session clock, refreshes tariffs after a language change, and restarts surge requests.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().setTheme(com.zenvinia.mytaxi.R.style.MyTaxiAppTheme_NoActionBar)
        requireActivity().apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val currentWindow = window
            window.decorView
            // The insets controller picks its implementation by the running SDK level
            WindowInsetsControllerCompat(currentWindow, window.decorView).isAppearanceLightStatusBars = false
        }
        // Each analytics "time" value in onClick is measured from this moment, in seconds.
        sessionStartTime = System.currentTimeMillis()

        // After a language change the tariffs are fetched once for the map centre, then the flag
        // is cleared so later starts skip the fetch.
        if (preferences.preferences.getBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", false)) {
            mapOverlayHolder.controller?.getCenterPosition()?.let { pos ->
                createOrderViewModel.fetchTariffs(pos)
            }
            preferences.preferences.edit().putBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", false).apply()
        }
        orderSharedViewModel.isOrderScreenActive.postValue(true)
        (activity as? MainActivity)?.apply {
            prepareOrderScreen()
            AppFlags.isBusinessEnabled?.let { }
            refreshUi()
            navigation().enable()
        }
        (requireActivity() as? MainActivity)?.navigation()?.show()
        // Retry count 1 slides the item list in from the right, and count 2 hides the express tab.
        if (retryCount == 1) {
            val slideInFromRight = AnimationUtils.loadAnimation(
                requireContext(),
                com.zenvinia.mytaxi.R.anim.item_animation_from_right
            )
            binding.itemList.startAnimation(slideInFromRight)
        }
        mainActivity?.navigation()?.update()
        // Skipped while isLoading is true.
        if (!isLoading) scheduleMapRefresh()
        orderSharedViewModel.updateDefaultPayment()
        binding.tabExpress.isVisible = retryCount != 2
        orderSharedViewModel.refreshState()
        createOrderViewModel.startSurgeRequests()
    }

    /**
     * Requests the last known location only with GPS on, and clears the adapter marker so
     * onCameraIdle may load smart points again. Without GPS only a toast is shown.
     */
    private fun locateUser() {
        if (isGpsEnabled(this)) {
            createOrderViewModel.getLastKnownLocation()
            adapter = null
        } else {
            showToast(this, "Turn on GPS")
        }
    }

    /**
     * The single position marker. onStop and a StoryViewFragment limit result remove it and set it
     * to null.
     */
    var markerCluster: MapMarker? = null
    /**
     * Read through pendingPosition. When it is set and no marker exists, onViewCreated adds the
     * marker back.
     */
    var initialPosition: Position? = null
    /**
     * Only category 2 makes the my-location button fit the route instead of moving to the user.
     */
    @JvmField
    var selectedCategoryId: Int? = null
    var markerDestination: MapMarker? = null
    @JvmField
    var routeMarker: MapMarker? = null
    /**
     * When true, onStart skips scheduleMapRefresh.
     */
    var isLoading: Boolean = false
    /**
     * initPaymentTypes uses it to mark a payments request as running, and clears it on Success or
     * Failure.
     */
    var isMapMoving: Boolean = false
    /**
     * loopAnimationListener restarts the pin loop only while this is true.
     */
    @JvmField
    var isAnimating: Boolean = false
    var selectedPaymentId: Int? = null
    var isLocationPermissionGranted = false
    var centerPointRunnable: CenterPointTask? = null
    @JvmField
    var sessionStartTime: Long = 0L
    /**
     * Compared with 1 and 2 in onStart, selectTariff and updateMapMarkers to pick animations, the
     * tariff popup and camera recording.
     */
    var retryCount = 0
    /**
     * Scoped to this fragment, unlike the OrderSharedViewModel fields, which Koin's
     * sharedViewModel takes from the activity.
     */
    private val userSharedViewModel by viewModel<UserViewModel>()
    /**
     * orderViewModel and sharedViewModel below resolve to this same activity-scoped instance.
     */
    val orderSharedViewModel by sharedViewModel<OrderSharedViewModel>()
    val createOrderViewModel by viewModel<CreateOrderViewModel>()
    var smartDestinationAdapter = SmartDestinationAdapter()
    var smartDestinationInnerAdapter = SmartDestinationAdapter()
    var currentState = 0
    /**
     * The dialog is created on first access to value, and the fragment shows it on its own child
     * fragment manager.
     */
    val paymentTypeDialog = lazy { PaymentTypeDialog() }
    /**
     * The flag is only set and the location only requested when every requested permission was
     * granted and the shared isResumed flag is still true, and then the flag is cleared, so this automatic request
     * happens at most once. Registering as a property initializer keeps the registration ahead of
     * the fragment reaching CREATED, as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (CreateOrderFragment.isResumed && result.isNotEmpty() && result.values.all { it }) {
                isLocationPermissionGranted = true
                requestCurrentLocation()
                CreateOrderFragment.isResumed = false
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view was inflated by the constructor's layout, so it is only bound here. The map is
        // then cleared of overlays left from the previous view.
        binding = FragmentCreateOrderBinding.bind(view)
        mapHolder.map?.clear()

        // Result from the order check screen. A blocked user goes to customer care. Otherwise the
        // route is rebuilt from the stops followed by the pickup, or the user's location is
        // requested when either is missing.
        setFragmentResultListener("OrderCheckFragment") { _, bundle ->
            val isBlocked = bundle.getString("user_is_blocked")
            createOrderViewModel.clearOrder()
            userSharedViewModel.loadUser(preferenceStorage.token)
            if (isBlocked != null) {
                findNavController().safeNavigate(R.id.action_createOrder_to_customer_care_nav_graph)
            } else if (getPickupPoint() != null && getDestinationPoints() != null) {
                val pickup = arrayListOf(getPickupPoint()!!)
                createOrderViewModel.updateRoute(getDestinationPoints()!! + pickup)
            } else {
                requestCurrentLocation()
            }
        }
        // Result from the status screen. A cancelled order is handled as above. Otherwise the map
        // state is restored, the camera returns to the pickup, and the stops are trimmed.
        setFragmentResultListener("OrderStatusFragment") { _, result ->
            val isOut = result.getString("order_canceled")
            userSharedViewModel.loadUser(preferenceStorage.token)
            if (isOut != null) {
                createOrderViewModel.clearOrder()
                if (getPickupPoint() != null && getDestinationPoints() != null) {
                    val pickup = arrayListOf(getPickupPoint()!!)
                    createOrderViewModel.updateRoute(getDestinationPoints()!! + pickup)
                } else {
                    requestCurrentLocation()
                }
            } else {
                restoreOrderState()
                binding.tabExpress.setVisible(true)
                getDestinationPoints()?.let { points ->
                    clearMap()
                    getPickupPoint()?.let {
                        mapHolder.map?.moveCamera(it.latLng, 16.25f, true)
                    }
                    // Each check follows the previous removal, so any list is cut to one stop.
                    // Example: four stops become three, then two, then one. Two stops lose one,
                    // and one stop is left as is.
                    if (points.size > 3) points.removeLast()
                    if (points.size > 2) points.removeLast()
                    if (points.size > 1) points.removeLast()
                }
                handler.postDelayed({ scheduleMapRefresh() }, 600)
                binding.fabRoute.setVisible(false)
            }
        }

        // When the story reports its limit, the position marker is removed and set to null, so
        // onViewCreated may add it again.
        setFragmentResultListener("StoryViewFragment") { _, result ->
            val isCanceled = result.getBoolean("is_limit_out_of")
            if (isCanceled) {
                markerCluster?.remove()
                markerCluster = null
            }
        }

        // The same remote flag decides in onClick whether the tab opens the external app or the
        // delivery tariff.
        if (RemoteConfigUtils.isExpress24DeeplinkEnabled()) {
            binding.tvTextTopButton.text = getString(R.string.express24)
            binding.tabExpressImage.setImageResource(R.drawable.ic_lightning_customer)
        } else {
            binding.tvTextTopButton.text = getString(R.string.delivery)
            binding.tabExpressImage.setImageResource(R.drawable.delivery)
        }

        sheetCreateOrder = binding.sheetCreateOrder
        sheetCreateOrder.buttonCreateOrder.setOnClickListener(this)
        binding.buttonSetPickup.setOnClickListener(this)
        sheetCreateOrder.commentsContainer.setOnClickListener(this)
        sheetCreateOrder.paymentTypeContainer.setOnClickListener(this)
        sheetCreateOrder.textViewPointA.setOnClickListener(this)
        sheetCreateOrder.textViewPointB.setOnClickListener(this)
        binding.fabBack.setOnClickListener(this)
        binding.fabMenu.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        sheetCreateOrder.linearLayoutB.setOnClickListener(this)
        sheetCreateOrder.smartDestinationRecyclerInner.setOnClickListener(this)
        sheetCreateOrder.linearLayoutA.setOnClickListener(this)
        binding.tabExpress.setOnClickListener(this)
        sheetCreateOrder.addPoints.setOnClickListener(this)
        sheetCreateOrder.removeSubTariff.setOnClickListener(this)
        binding.fabRoute.setOnClickListener(this)

        sheetCreateOrder.rvCategoryTariffs.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), (RecyclerView.VERTICAL), false)
            adapter = categoryTariffAdapter
        }
        // The same bottom padding goes to the map holder and the container.
        val bottomSheetInitialPadding =
            resources.getDimension(R.dimen.dp140).toInt()
        mapHolder.setPadding(0, 0, bottomSheetInitialPadding)
        binding.container.setPadding(0, 0, 0, bottomSheetInitialPadding)

        // On view recreation with a category tariff selected, the button asks for a category if
        // none was chosen. Otherwise it shows the category's name and refreshes the map.
        if (tariffAdapter.selectedItem?.tariff?.category == true) {
            val categoryTariff = createOrderViewModel.selectedCategory.value?.categoryTariff
            if (categoryTariff == null) {
                sheetCreateOrder.buttonCreateOrder.text = getString(R.string.select_category)
            } else {
                sheetCreateOrder.selectedTariffId.text = categoryTariff.name
                handler.postDelayed({ scheduleMapRefresh() }, 500)
            }
        }

        // Each callback wraps this fragment in its own handler object.
        tariffAdapter.onTariffCategoryExpanded = { SheetVisibilityAction(this)() }
        tariffAdapter.onTariffDetailClicked = { tariff, tariffs -> TariffsDialogAction(this)(tariff, ArrayList(tariffs)) }
        tariffAdapter.onTariffSelected = TariffClickHandler(this, null, -1)::invoke

        with(sheetCreateOrder.recyclerViewTariffs) {
            setHasFixedSize(true)
            addItemDecoration(FirstItemInsetDecoration())
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = tariffAdapter
        }
        sheetCreateOrder.recyclerViewTariffs.addItemDecoration(TariffItemDecoration())

        binding.smartDestinationRecycler.adapter = smartDestinationAdapter
        // The outer and inner lists share the adapter type. Only the inner one is flagged isInner,
        // and each has its own click handler.
        smartDestinationAdapter.onItemClick = { point ->
            CreateOrderFragmentInitUi7(this@CreateOrderFragment)(point)
        }

        smartDestinationInnerAdapter.isInner = true

        sheetCreateOrder.smartDestinationRecyclerInner.adapter = smartDestinationInnerAdapter
        smartDestinationInnerAdapter.onItemClick = { point ->
            CreateOrderFragmentInitUi8(this@CreateOrderFragment)(point)
        }

        // 14 dp in pixels from the system density. Example: densityDpi 480 gives 14 * 480 / 160 =
        // 42 px, used below as a negative edge spacing.
        val spaceToDelete =
            14 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

        binding.smartDestinationRecycler.addItemDecoration(
            ItemSpacingDecoration(
                dpToPx(16),
                dpToPx(0),
                dpToPx(16)
            )
        )

        sheetCreateOrder.smartDestinationRecyclerInner.addItemDecoration(EdgeSpacingDecoration(-spaceToDelete))

        binding.textSwitcher.setInAnimation(
            AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        )
        binding.textSwitcher.setOutAnimation(
            AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_out)
        )

        val inflater = LayoutInflater.from(requireActivity())
        // The factory makes the two views the TextSwitcher swaps, with the fade set just above.
        binding.textSwitcher.setFactory(AddressViewFactory(inflater, this@CreateOrderFragment))

        bottomSheetBehavior = BottomSheetBehavior.from<View>(sheetCreateOrder.root)

        // The sheet's state changes go to FragmentBottomSheetCallback, which receives this
        // fragment.
        bottomSheetBehavior?.addBottomSheetCallback(FragmentBottomSheetCallback(this))

        // Configure the map now if it is ready, otherwise once it becomes available
        val onMapReady = { map: MapController -> configureMap(map) }
        val readyMap = mapHolder.map
        if (readyMap != null) {
            onMapReady(readyMap)
        } else {
            mapHolder.onMapReady = onMapReady
        }

        // Each LiveData drops this owner's observers before observing again, so repeated runs keep
        // one observer per owner. tariffsResult ends up with two observers; the second takes the
        // first list only, then removes itself.
        orderSharedViewModel.startPoint.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.startPoint.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel1(this))
        createOrderViewModel.isLoadingLiveData.observe(getViewLifecycleOwnerOrNull()) { }
        createOrderViewModel.tariffsResult.removeObservers(getViewLifecycleOwnerOrNull())
        createOrderViewModel.tariffsResult.observe(getViewLifecycleOwnerOrNull(), TariffsLoadedHandler(this))
        createOrderViewModel.tariffsResult.observe(getViewLifecycleOwnerOrNull(), TariffListObserver(this))
        orderSharedViewModel.destinations.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.destinations.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.comment.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.comment.observe(getViewLifecycleOwnerOrNull(), OptionsClickHandler(this))
        orderSharedViewModel.selectedPromoCode.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.selectedPromoCode.observe(getViewLifecycleOwnerOrNull(), PromocodeAppliedHandler(this))
        orderSharedViewModel.isConditionerOn.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.isConditionerOn.observe(getViewLifecycleOwnerOrNull(), PredictionsRefreshHandler(this))
        orderSharedViewModel.orderOptions.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.orderOptions.observe(getViewLifecycleOwnerOrNull()) { }
        // The options sheet's "Order now" orders as the sheet's order button does (once: the
        // request is cleared before it is acted on).
        orderSharedViewModel.confirmState.observe(getViewLifecycleOwnerOrNull()) { confirmed ->
            if (confirmed == true) {
                orderSharedViewModel.confirmState.value = false
                onClick(sheetCreateOrder.buttonCreateOrder)
            }
        }
        orderSharedViewModel.defaultPayment.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.defaultPayment.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel10(this))
        orderSharedViewModel.doorToDoorPrice.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.doorToDoorPrice.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel11(this))
        orderSharedViewModel.addressPoint.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.addressPoint.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel12(this))
        orderSharedViewModel.addressUpdated.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.addressUpdated.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel13(this))
        orderSharedViewModel.getDropoffPoints().removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.getDropoffPoints().observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel14(this))
        orderSharedViewModel.searchText.observe(getViewLifecycleOwnerOrNull(), SubscribeToViewModel15(this))
        // RouteSubscriber is invoked again each time the view reaches STARTED.
        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) { RouteSubscriber(this@CreateOrderFragment)() }
        createOrderViewModel.backendErrorLiveData.removeObservers(getViewLifecycleOwnerOrNull())
        createOrderViewModel.backendErrorLiveData.observe(getViewLifecycleOwnerOrNull()) { }

        // setupViews runs bindOrderState. The state is then 2 when stops exist, else the saved
        // currentState, and refreshUi redraws the markers.
        setupViews()
        if (getDestinationPoints() != null) {
            stateCallback.onStateChanged(2)
        } else {
            stateCallback.onStateChanged(currentState)
        }
        refreshUi()

        // Restores the position marker that onStop removed, using the kept initialPosition.
        if (markerCluster == null && initialPosition != null) {
            initialPosition?.let { addPositionMarker(it) }
        }

        // The address is collected from CREATED, the near taxis, smart destinations and smart
        // points only while STARTED, and the active orders only while RESUMED. collectLatest
        // cancels the block still handling the previous value when a new one arrives.
        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.CREATED) {
            createOrderViewModel.addressFlow.collectLatest { onViewCreatedCollector(it) }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.nearTaxiFlow.collectLatest { ConnectionStatusCollector(this@CreateOrderFragment).apply { value = it }.collect() }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.smartDestinationsState.collectLatest { SmartDestinationsListCollector(this@CreateOrderFragment).apply { value = it }.collect() }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.smartPointsState.collectLatest { SmartPointsMarkersCollector(this@CreateOrderFragment).apply { value = it }.collect() }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.RESUMED) {
            // The stored active orders (else the server's) route to the order check, the status
            // screen or the finished ride's rating sheet.
            createOrderViewModel.getActiveOrdersDatabase()
            createOrderViewModel.activeOrdersFlow.collectLatest { ActiveOrdersCollector(this@CreateOrderFragment).apply { value = it }.collect() }
        }

        // Check the location permissions and request them when any is missing
        val locationPermissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        // Both fine and coarse must be granted. Then the one automatic location request runs, but
        // only when the activity was opened without a link, so a link's positions are not
        // overwritten. Otherwise both permissions are requested, and permissionLauncher handles
        // the answer.
        val onPermissionsChecked = { permissions: Map<String, Boolean> ->
            val fineGranted = permissions["android.permission.ACCESS_FINE_LOCATION"] ?: false
            val coarseGranted = permissions["android.permission.ACCESS_COARSE_LOCATION"] ?: false
            if (fineGranted && coarseGranted) {
                isLocationPermissionGranted = true
                if (CreateOrderFragment.isResumed) {
                    val uri = activity?.intent?.data
                    if (uri == null) {
                        requestCurrentLocation()
                        CreateOrderFragment.isResumed = false
                    }
                }
            } else {
                isLocationPermissionGranted = false
                permissionLauncher.launch(
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                )
            }
        }
        // A permission is true only when checkSelfPermission returns PERMISSION_GRANTED.
        val permissionStates = LinkedHashMap<String, Boolean>()
        for (permission in locationPermissions) {
            permissionStates[permission] =
                ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }
        onPermissionsChecked(permissionStates)

        updatePaymentType()

        paymentTypeDialog.value.onUpdateFragment = { updatePaymentType() }

        // The bonus balance is fetched only when the user is already loaded. BonusBalanceCallback
        // receives the view model for the answer.
        if (userSharedViewModel.userLiveData.value != null) {
            val viewModel = createOrderViewModel
            val repository = viewModel.repository
            val callback = BonusBalanceCallback(viewModel)
            repository.api.getBonusBalance(repository.preferences.token).enqueue(callback)
        }
        // maxPassengers follows the view model's value for as long as the view lives.
        createOrderViewModel.maxPassengersLiveData.observe(getViewLifecycleOwnerOrNull()) { maxPassengers = it }
    }
    /**
     * Applies the cached payments, or loads them once. A call while a request is running tries
     * again 2 s later. The observer is removed and added again on each call, so this owner keeps
     * one.
     */
    fun initPaymentTypes() {
        val payments = payments
        if (payments == null) {
            // isMapMoving here means a payments request is running.
            if (isMapMoving) {
                // A request is already running, check again later
                handler.postDelayed({ initPaymentTypes() }, 2000)
            } else {
                createOrderViewModel.refreshPayments()
                isMapMoving = true
            }
            // Loading results keep the flag set. Success and Failure clear it, and only Success
            // applies and caches the list.
            createOrderViewModel.paymentsLiveData.removeObservers(viewLifecycleOwnerOrNull)
            createOrderViewModel.paymentsLiveData.observe(viewLifecycleOwnerOrNull) { resource ->
                if (resource is Resource.Success || resource is Resource.Failure) isMapMoving = false
                if (resource is Resource.Success) {
                    applyPaymentSettings(resource.data)
                    this@CreateOrderFragment.payments = resource.data
                }
            }

        } else {
            applyPaymentSettings(payments)
        }
    }


    /**
     * Writes each service's verified and up flags to preferences. The order button reads
     * IS_PAYME_DOWN and IS_UPAY_DOWN from there before it submits. Aliases other than payme,
     * corporate and upay are ignored.
     */
    fun applyPaymentSettings(payments: ArrayList<Payment>) {
        payments.forEach { payment ->
            if (payment.alias == Payment.PAYME_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_PAYME_ENABLED", payment.isVerified)
                    .apply()
                locationHelper.preferences.edit()
                    .putBoolean("IS_PAYME_DOWN", !payment.isServiceOk)
                    .apply()
            }

            if (payment.alias == Payment.CORPORATE_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_CORPORATE_ENABLED", payment.isVerified)
                    .apply()
            }

            if (payment.alias == Payment.UPAY_ALIAS) {
                locationHelper.preferences.edit()
                    .putBoolean("IS_UPAY_DOWN", !payment.isServiceOk)
                    .apply()
                locationHelper.preferences.edit()
                    .putBoolean("IS_UPAY_ENABLED", payment.isVerified)
                    .apply()
            }
        }

        // Posted even when the list has none of the three aliases.
        orderSharedViewModel.isPaymentAvailable.postValue(true)

    }

    private var lastSelectedPosition: Int? = null
    private var isPaymentFlowActive = false
    var deliveryBasePrice = 0
    /**
     * Same activity-scoped instance as orderSharedViewModel.
     */
    private val orderViewModel by sharedViewModel<OrderSharedViewModel>()
    private val timestamps = ArrayList<Long>()
    // Fits the camera to the route points.
    private fun centerPoints() {
        // Runs on the main dispatcher in its own scope. Without a route overlay it returns and the
        // camera stays put; with one, the route's bounds are fitted with 32 dp padding.
        CoroutineScope(Dispatchers.Main).launch {
            val holder = pickupMarkerHolder ?: return@launch
            getMapHost().controller?.moveToBounds(holder.bounds(), dpToPx(32))
        }
    }

    /**
     * A null view or an id not listed here does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // With no selected tariff the tap is ignored. Delivery tariffs do not open the
            // air-conditioner sheet.
            R.id.commentsContainer -> {
                val selectedTariff =
                    orderViewModel.currentTariff.value ?: return
                if (selectedTariff.deliverySetting == null) {
                    val airFilterBottomSheet = AirConditionerSheetDialog()
                    airFilterBottomSheet.tariff = selectedTariff
                    airFilterBottomSheet.show(
                        childFragmentManager,
                        "airConditionerFragment"
                    )
                }
            }

            // Fits the route only when both a pickup and stops exist.
            R.id.fabRoute -> {
                val firstPoint =
                    getFirstPoint()
                if (getPoints() != null && firstPoint != null) {
                    centerPoints()
                }
            }

            R.id.fabMyLocation -> {
                if (isLocationPermissionGranted) {
                    // Fits the route only in category 2 with both a first point and stops.
                    // Otherwise the sheet is expanded when there are no stops, and the
                    // camera moves to the user.
                    if (getFirstPoint() != null && getPoints() != null && selectedCategoryId == 2) {
                        if (pickupMarkerHolder != null) {
                            getMapHost().controller?.moveToBounds(
                                pickupMarkerHolder!!.bounds(),
                                dpToPx(32)
                            )
                        }
                    } else {
                        if (getPoints() == null) {
                            stateCallback.onStateChanged(BottomSheetBehavior.STATE_EXPANDED)
                        }
                        moveToMyLocation()
                    }

                } else {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                // Logged whether or not the permission was granted. The time is the milliseconds
                // since onStart divided by 1000 and passed to Utils.roundDecimal.
                val params = LinkedHashMap<String, Any?>()
                params["time"] = Utils.roundDecimal((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                if (::cameraPosition.isInitialized) {
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                }
                Analytics.logEvent(params, "click_current_location_button")
            }

            // Confirms the map position as pickup through restoreMapState, closes the drawer and
            // logs the camera target.
            R.id.buttonSetPickup -> {
                restoreMapState()
                mainActivity?.drawerVisible?.value = false
                val params = LinkedHashMap<String, Any?>()
                params["time"] = Utils.roundDecimal((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                params["lat"] = cameraPosition.target.lat
                params["lon"] = cameraPosition.target.lng
                Analytics.logEvent(params, "click_set_pickup_button")
            }

            // Scrolling is turned back on before the pickup search opens around the camera target.
            R.id.linearLayoutA, R.id.textViewPointA -> {
                getMapHost().controller?.enableScroll()
                findNavController().navigateSafely(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf(
                        "addressType" to "from",
                        "currentPosition" to cameraPosition.target
                    )
                )
                val params = LinkedHashMap<String, Any?>()
                params["lat"] = cameraPosition.target.lat
                params["lon"] = cameraPosition.target.lng
                Analytics.logEvent(params, "click_from_address_field_set_pickup_view")
            }

            // While the label shows a count of addresses, a tap opens the change-address screen
            // instead of the search.
            R.id.linearLayoutB, R.id.textViewPointB, R.id.smartDestinationRecyclerInner -> {
                getMapHost().controller?.enableScroll()
                val byAddress = sheetCreateOrder.destinationAddress.text.toString()

                if (byAddress == getString(R.string.two_addresses) || byAddress == getString(R.string.three_addresses) || byAddress == getString(
                        R.string.four_addresses
                    )
                ) {
                    findNavController().navigateTo(R.id.toChangeAddress)
                    return
                }

                // The search is centred on the first stop when there is one, and on the camera
                // target otherwise.
                val point = getPoints()?.let { it.firstOrNull() }
                // true while the label still shows the where-to placeholder, telling the search
                // that a destination is being added.
                val to_add =
                    sheetCreateOrder.destinationAddress.text.toString() == getString(R.string.where_to)
                val position = point?.position ?: run {
                    cameraPosition.target
                }

                // launchSingleTop keeps a second tap from stacking another search on top.
                findNavController().navigate(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf(
                        "addressType" to "to",
                        "to_add" to to_add,
                        "currentPosition" to position
                    ),
                    navOptions {
                        launchSingleTop = true
                    }
                )

            }

            // With the remote flag on, the tab logs the tap and opens the external app or its
            // link. With it off, the tab turns the sheet into delivery mode for the first tariff
            // whose alias is delivery.
            R.id.tabExpress -> {
                if (RemoteConfigUtils.isExpress24DeeplinkEnabled()) {
                    val params = LinkedHashMap<String, Any?>()
                    params["time"] = Utils.roundDecimal((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                    params["client_id"] = getPreferencesHandler().getClientId()
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                    Analytics.logEvent(params, "click_main_express24_button")
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which is read as false.
                    val isExpressInstalled =
                        try {
                            requireActivity().application.packageManager.getPackageInfo(
                                "com.zenvinia.theflash",
                                0
                            )
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }

                    val intentExpress = if (isExpressInstalled) {
                        requireActivity().application.packageManager
                            .getLaunchIntentForPackage("com.zenvinia.theflash")
                    } else {
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "http://delivery-link.example/?adj_t=ADJUST_TRACKER_TOKEN"
                            )
                        )
                    }
                    requireActivity().startActivity(intentExpress)
                } else {
                    mainActivity?.drawerVisible?.value = false
                    hideMenu()
                    val params = LinkedHashMap<String, Any?>()
                    params["time"] = Utils.roundDecimal((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                    Analytics.logEvent(params, "click_main_delivery_button")
                    // Nothing happens when tariffs are not loaded or none has the delivery alias.
                    // The loop stops at the first match.
                    tariffs?.let { tariffs ->
                        for ((index, tariff) in tariffs.withIndex()) {
                            if (tariff.alias == "delivery") {
                                getMapHost().controller?.enableScroll()
                                bottomSheetBehavior?.isDraggable = false

                                with(sheetCreateOrder){
                                    buttonCreateOrder.isEnabled = true
                                    rvCategoryTariffs.visibility = View.GONE
                                    bottomRootView.visibility = View.GONE
                                    selectedTariffHolder.visibility = View.GONE
                                    buttonCreateOrder.setText(R.string.order_now)
                                }
                                // The position passed is index + 1.
                                selectTariff(tariff, index + 1, null)
                                with(binding) {
                                    // rvCategoryTariffs was just set to GONE, so the else branch
                                    // runs and the pin and express holders become visible.
                                    if (sheetCreateOrder.rvCategoryTariffs.isVisible) {
                                        pinHolder.visibility = View.GONE
                                        expressHolder.visibility = View.GONE
                                    } else {
                                        pinHolder.visibility = View.VISIBLE
                                        expressHolder.visibility = View.VISIBLE
                                    }
                                }
                                // The base price is kept for the door-to-door sheet, and the new
                                // label sends the next order tap to the delivery branch.
                                if (tariff.deliverySetting != null) {
                                    val deliverySetting = tariff.deliverySetting
                                    deliveryBasePrice = deliverySetting!!.deliveryBasePrice
                                    with(sheetCreateOrder) {
                                        buttonCreateOrder.text = getString(R.string.delivery_title_label)
                                    }
                                }
                                orderViewModel.deliveryMode.postValue(true)
                                selectedTariffItem = TariffAdapter.LastSelectedTariff(tariff, index + 1)
                                val holder =
                                    sheetCreateOrder.rvTariffs.layoutManager as LinearLayoutManager
                                holder.scrollToPositionWithOffset(index, 0)
                                // Rebuilds the items so that only the delivery tariff is selected,
                                // scrolls it to the start and redraws the whole list.
                                val updatedList = ArrayList<TariffAdapter.SelectableTariffItem>()
                                for (item in tariffAdapter.items) {
                                    if (item.tariff.id == tariff.id) {
                                        updatedList.add(TariffAdapter.SelectableTariffItem(item.tariff, true))
                                        tariffAdapter.selectedItem = TariffAdapter.SelectableTariffItem(item.tariff, true)
                                    } else {
                                        updatedList.add(TariffAdapter.SelectableTariffItem(item.tariff, false))
                                    }
                                }

                                tariffAdapter.items.clear()
                                tariffAdapter.items = updatedList
                                tariffAdapter.notifyDataSetChanged()
                                tariffAdapter.deliverySelected = true

                                selectTariff(tariff, index + 1, null)
                                selectedTariff?.postValue(tariff)
                                break
                            }
                        }
                    }
                }
            }

            // The dialog gets the selected price. Removing the runnable and setting the instance
            // flag mark the payment flow as active.
            R.id.paymentTypeContainer -> {
                // Accessing the lazy's value here creates the dialog on first use.
                paymentTypeDialog.setAmount(getAmount())
                paymentTypeDialog.show(childFragmentManager, null)

                if (::runnable.isInitialized) handler.removeCallbacks(runnable)
                isPaymentFlowActive = true
            }

            R.id.fabMenu -> {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).setupDrawerObservers()
                }
            }

            // Clears the route, resets the category, moves the camera to the pickup and cuts the
            // stops to one (traced in onViewCreated). After 600 ms it locates the user.
            R.id.fabBack -> {
                clearRouteState()
                with(binding) {
                    topControls.setVisible(true)
                }
                getPoints()?.let { points ->
                    clearSelectedCategory()
                    getFirstPoint()?.let {
                        getMapHost().controller?.moveCamera(it.position, 16.25F, true)
                    }

                    if (points.size > 3) {
                        points.removeLast()
                    }
                    if (points.size > 2) {
                        points.removeLast()
                    }
                    if (points.size > 1) {
                        points.removeLast()
                    }
                }

                handler.postDelayed(
                    {
                        moveToMyLocation()
                    }, 600
                )
                with(binding) {
                    routeControls.setVisible(false)
                }
            }

            R.id.buttonCreateOrder -> {
                // The branch is chosen by the button's text, so it must equal one of these string
                // resources exactly. A label set elsewhere selects the matching branch.
                when (sheetCreateOrder.buttonCreateOrder.textString()) {
                    getString(R.string.select_category) -> {
                        selectCategory()
                    }

                    getString(R.string.delivery_title_label) -> {
                        // With a destination the sheet opens; without one the rider is asked to
                        // show it on the map or tell the driver.
                        this.getPoints()?.let {
                            val doorToDoorDeliveryBottomSheet =
                                DoorToDoorDeliveryBottomSheetDialog()
                            DoorToDoorDeliveryBottomSheetDialog.callback = { details ->
                                submitOrder(details)
                            }

                            doorToDoorDeliveryBottomSheet.basePrice = deliveryBasePrice
                            doorToDoorDeliveryBottomSheet.show(
                                childFragmentManager,
                                "DoorToDoorFragment"
                            )
                        } ?: run {
                            val builder = AlertDialog.Builder(requireContext())
                            val viewHolder = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup
                            val dialogView = LayoutInflater.from(requireContext())
                                .inflate(R.layout.add_point_dialog, viewHolder, false)
                            // Tracks which required view is missing, for the exception below:
                            // showPoint first, then tellDriver once showPoint is found.
                            var missingId = R.id.showPoint
                            val showOnMap = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.showPoint)
                            if (showOnMap != null) {
                                missingId = R.id.tellDriver
                                val tellCourier = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.tellDriver)
                                if (tellCourier != null) {
                                    builder.setView(dialogView as LinearLayout)
                                    val dialog = builder.create()
                                    val screenWidth = requireContext().resources.displayMetrics.widthPixels
                                    // The dialog takes 85 percent of the screen width. Example:
                                    // 1080 px gives 918 px.
                                    val dialogWidth = (screenWidth * 0.85).toInt()
                                    dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    tellCourier.setOnClickListener(CreateOrderClickListener(0, dialog, this))
                                    showOnMap.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    dialog.show()
                                    return
                                }
                            }
                            val resourceName = dialogView.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }

                    }

                    getString(R.string.order_now) -> {
                        getMapHost().controller?.enableScroll()
                        // The sheet can be dragged only while the category list is shown.
                        bottomSheetBehavior?.isDraggable = sheetCreateOrder.rvCategoryTariffs.isVisible

                        // true when the category list is visible, which hides the pin and express
                        // holders.
                        val isSheetCollapsed = sheetCreateOrder.rvCategoryTariffs.visibility == View.VISIBLE
                        sheetCreateOrder.buttonCreateOrder.isEnabled = true

                        with(binding) {
                            pinHolder.visibility = if (isSheetCollapsed) View.GONE else View.VISIBLE
                            expressHolder.visibility =
                                if (isSheetCollapsed) View.GONE else View.VISIBLE
                            firstBottomSheetPart.visibility = View.VISIBLE
                        }
                        // getPaymentById only rebuilds a Payment from the stored alias, so only
                        // the alias is compared.
                        val paymeId = getPreferenceService().getPaymentById().alias == Payment.PAYME_ALIAS
                        val upayId = getPreferenceService().getPaymentById().alias == Payment.UPAY_ALIAS

                        // -1 means neither selected service is marked down. Payme is checked
                        // before upay.
                        val status = when {
                            getPreferencesHandler().preferences.getBoolean("IS_PAYME_DOWN", false) && paymeId -> R.string.payme_down
                            getPreferencesHandler().preferences.getBoolean("IS_UPAY_DOWN", false) && upayId -> R.string.upay_down
                            else -> -1
                        }

                        when {
                            // When a service is down, the warning dialog opens and no order is
                            // sent. Without a pickup nothing is sent either.
                            status != -1 -> showInfoDialog(status)

                            getFirstPoint() != null -> {
                                // The button is disabled, then re-enabled by a message posted to
                                // the main looper, which sends the order (a taxi order carries no
                                // delivery details). It stays off only until the messages already
                                // queued have run.
                                sheetCreateOrder.buttonCreateOrder.isEnabled = false
                                Handler(Looper.getMainLooper()).post {
                                    sheetCreateOrder.buttonCreateOrder.isEnabled = true
                                    submitOrder(DeliverySenderDetails())
                                }
                            }
                        }
                    }
                }
            }

            // Opens the search in "by" mode with to_add set, so the picked address is added as a
            // further stop.
            R.id.addPoints -> {
                findNavController().navigateSafely(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf(
                        "addressType" to "by",
                        "to_add" to true,
                        "currentPosition" to cameraPosition.target
                    )
                )
            }

            // Hides the menu and drawer first, like prepareAddressSearch, then opens the pickup
            // search and logs the tap.
            R.id.textViewMapAddress -> {
                hideMenu()
                mainActivity?.drawerVisible?.value = false
                findNavController().navigateSafely(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf(
                        "addressType" to "from",
                        "currentPosition" to cameraPosition.target
                    )
                )
                val params = LinkedHashMap<String, Any?>()
                params["time"] = Utils.roundDecimal((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                params["lat"] = cameraPosition.target.lat
                params["lon"] = cameraPosition.target.lng
                Analytics.logEvent(params, "click_from_address_field_home_page")
            }

            R.id.removeSubTariff -> {
                removeSubTariff()
            }
        }
    }

    private var isSheetOpened: Boolean = false
    /**
     * Created with this fragment. onStateChanged receives numeric states such as 1 and 2, as well
     * as BottomSheetBehavior constants.
     */
    @JvmField
    val stateCallback: StateCallback = StateCallback(this)
    private var orderStateHolder: CenterPointTask? = null
    private var tariffListHolder: TariffAdapter? = null
    private var stopMarker: MapMarker? = null
    private var placeMarker: MapMarker? = null
    private var pinMarker: MapMarker? = null
    /**
     * Resolved on the first access to value.
     */
    private val paymentPreferences: Lazy<PaymentPreferences> = inject()

    /**
     * Puts the screen in state 2 and moves the camera back to the holder's saved position. Then it
     * either confirms the known pickup or starts resolving the address under the camera.
     */
    fun restoreMapState() {
        stateCallback.onStateChanged(2)
        mapHolder.run {
            position?.let { controller?.moveCamera(it, false) }
        }
        // With a known pickup, the shared model takes it and nothing else runs.
        pickupPoint?.let { orderSharedViewModel.pickupPoint = it }
            ?: run {
                isFabVisible = true
                binding.primaryButton.setText(R.string.loading)
                // No address is requested when stops exist and the retry count is 2.
                if (!(intermediatePoints != null && retryCount == 2)) {
                    if (::cameraPosition.isInitialized) {
                        createOrderViewModel.getAddress(cameraPosition.position, true)
                        return
                    }
                    // When cameraPosition is not set yet, it is first taken from the controller's
                    // camera, then the address is requested for it.
                    mapHolder.controller?.cameraPosition?.let { map ->
                        cameraPosition = AbstractCameraPosition(map.position, map.zoom)
                        createOrderViewModel.getAddress(map.position, true)
                    }
                }
            }
    }

    /**
     * When a category tariff is selected, its adapter item takes the id and totalPrice of the
     * first sub-tariff under TariffPriceComparator, and its saved row is selected again. The sheet
     * then returns to the select-category label with no category row selected.
     */
    fun resetTariffSelection() {
        val selectedTariff = createOrderViewModel.selectedTariffLiveData.value
        if (selectedTariff != null) {
            tariffAdapter.selectedItem?.let { innerSelectedTariff ->
                val categoryTariff = innerSelectedTariff.tariff
                if (categoryTariff != null && categoryTariff.category) {
                    tariffAdapter.items.onEach { tariff ->
                        if (categoryTariff.id == tariff.tariff.id) {
                            val selectedCategoryTariff = categoryTariff.tariffs
                                ?.sortedWith(TariffPriceComparator())?.first()
                            tariff.tariff.id = selectedCategoryTariff?.id
                            tariff.tariff.totalPrice = selectedCategoryTariff?.totalPrice!!
                        }
                    }
                    // offset is the adapter position saved with the selected tariff.
                    selectedTariff.offset?.let { tariffAdapter.selectPosition(it) }
                }
            }
        }

        sheetCreateOrder.selectedTariffHolder.isGone = true
        sheetCreateOrder.actionButton.text = getString(R.string.select_category)
        categoryTariffAdapter.clearSelection()
        // This runs only when categoryTariffAdapter.tariffs is non-empty and tariffId is set. The
        // cheapest tariff by totalPrice is selected.
        if (categoryTariffAdapter.tariffs.isNotEmpty() && tariffId != null) selectTariff(
            categoryTariffAdapter.tariffs.sortedWith(compareBy { it.totalPrice }).first(),
            tariffId!!, orderSharedViewModel.priceLiveData.value
        )
        // The position and LiveData are cleared after selectTariff, so nothing stays selected even
        // though selectTariff may have just set this.tariffId.
        categoryTariffAdapter.selectedPosition = -1
        createOrderViewModel.selectedTariffLiveData.value = null
    }

    /**
     * Makes a tariff current in the shared model, stores its price, reloads near taxis for it,
     * keeps its id in tariffId and logs the choice.
     */
    fun selectTariff(tariff: Tariff, updatedId: Int, price: Int?) {
        // The detail popup appears only at retry count 2. It appears once per Tariff object,
        // because popupShown is set on that object.
        if (tariff.popup != null && retryCount == 2) {
            if (!tariff.popup!!.popupShown) {
                val tariffTitle = tariff.popup?.title.toString()
                val tariffDescription = tariff.popup?.description.toString()

                val tariffId = tariff.id ?: 0L
                val selectedPosition = updatedId

                val tariffEta = tariff.eta ?: 0

                val surgePrice = tariff.surgePrice

                val tariffBottomSheet = TariffDetailSheet().apply {
                    this.tariffName = tariffTitle
                    this.pricingText = tariffDescription
                    this.position = selectedPosition
                    this.tariffId = tariffId
                    this.extraCount = tariffEta
                    this.surgePrice = surgePrice
                }

                tariffBottomSheet.show(
                    parentFragmentManager,
                    "TariffDetailBottomFragment"
                )

                tariff.popup?.popupShown = true
            }
        }
        orderSharedViewModel.setTariff(tariff)

        // Written even when price is null, which clears the previous price.
        orderSharedViewModel.priceLiveData.value = price

        // Near taxis load only once the camera position is known.
        tariff.id?.let { tariffId ->
            val id = tariffId.toInt()
            if (::cameraPosition.isInitialized) {
                createOrderViewModel.loadNearTaxis(userStorage.userId, cameraPosition, id)
            }
        }
        this.tariffId = tariff.id?.toInt()

        val tariffParams = LinkedHashMap<String, Any>()
        // A tariff without an id is logged as -1.
        tariffParams["tariff_id"] = tariff.id ?: -1L
        Analytics.logEvent(tariffParams, "event_tariff_selected")

        // The prediction event is logged only when a price was passed.
        if (price != null) {
            val priceParams = LinkedHashMap<String, Any>()
            priceParams["predicted_price"] = price
            Analytics.logEvent(priceParams, "event_prediction_cost_did_show")
        }
    }

    /**
     * Reached through setupViews from onViewCreated. It refreshes payment and promocode state,
     * loads the corporate balance when that payment is selected, schedules the map centring and
     * refreshes the drawer.
     */
    fun bindOrderState() {
        orderSharedViewModel.updateDefaultPayment()
        // The three order-state getters return a new MutableLiveData on each access, so each write
        // goes to a fresh object.
        orderSharedViewModel.orderStatus.value = paymentPreferences.value.orderStatus
        orderSharedViewModel.orderReceiptFile.value = paymentPreferences.value.orderStatus
        orderSharedViewModel.orderExtraFile.value = paymentPreferences.value.orderStatus

        orderSharedViewModel.refresh()

        // Only corporate payment loads a balance here.
        if (paymentPreferences.value.getPaymentMethod() is PaymentMethod.CorporatePayment) {
            createOrderViewModel.getCorporateBalance()
        }

        // The handler is bound to the main looper, so CenterPointTask runs on the UI thread after
        // 1000 ms.
        handler.postDelayed(CenterPointTask(this, 1), 1000L)

        // Skipped when the host is not MainActivity.
        mainActivity?.run {
            setupNavigationDrawer()
            updateHeader()
            getMainViewModel().refresh()
        }
    }

    /**
     * Draws the pickup and stop markers from the shared model, asks for the route and locks map
     * scrolling. Without a pickup or stops, it unlocks the map and removes the markers. Also
     * called as refreshUi, refreshPrices and refreshMarkers.
     */
    fun updateMapMarkers() {
        val point = startPoint

        // Both a pickup and a non-null stop list are needed for the route branch.
        if (startPoint != null && intermediatePoints != null) {
            // The pin animation stays visible only at retry count 1.
            if (retryCount != 1) {
                setFabVisible(false)
            }
            val positions = arrayListOf<Position>()
            val start = startPoint!!.position
            positions.add(start)

            intermediatePoints?.forEach {
                val middle = it.position
                positions.add(middle)
            }

            // Every route marker is removed before any is drawn, so no marker from an earlier stop
            // count remains.
            originMarker?.remove()
            pickupMarker?.remove()
            stopMarker?.remove()
            destinationMarker?.remove()
            driverMarker?.remove()

            point?.position?.let {
                originMarker?.remove()
                val bitmap = getBitmap(requireContext(), 2131232509)
                // The anchor at 0.5, 1 puts the bottom centre of the icon on the pickup.
                val options = MarkerOptions(it).apply {
                    anchorX = 0.5f
                    anchorY = 1f
                    image = bitmap
                }
                originMarker = mapHolder.controller?.createMarker(options)
            } ?: run { originMarker?.remove() }

            // Marker roles by stop count: the last stop always gets the last-stop marker. Two
            // stops add a first-stop marker, three add first and second, and four add first,
            // second and a separate marker for the third.
            intermediatePoints?.let {
                when (it.size) {
                    1 -> {
                        addThirdPositionMarker(it[0])
                    }

                    2 -> {
                        addFirstPositionMarker(it[0])
                        addThirdPositionMarker(it[1])
                    }

                    3 -> {
                        addFirstPositionMarker(it[0])
                        addSecondPositionMarker(it[1])
                        addThirdPositionMarker(it[2])
                    }

                    4 -> {
                        addFirstPositionMarker(it[0])
                        addSecondPositionMarker(it[1])
                        val driver = it[2]
                        driverMarker?.remove()
                        // the third stop gets a copy of its position
                        val driverPosition = driver.position
                        val options = MarkerOptions(
                            Position(driverPosition.latitude, driverPosition.longitude)
                        ).apply {
                            image = getBitmap(requireContext(), 2131232519)
                        }
                        driverMarker = mapHolder.controller?.createMarker(options)
                        addThirdPositionMarker(it[3])
                    }

                    // An empty but non-null stop list takes this branch. It unlocks the map,
                    // clears the shared tariff, returns the camera to the pickup, resets the
                    // category and rebuilds the tariff items without predictions.
                    0 -> {
                        mapHolder.controller?.setEnabled(true)
                        if (startPoint == null) {
                            stateCallback.onStateChanged(1)
                        }
                        setFabVisible(true)
                        // At retry count 1 the controller's camera position is stored in the
                        // holder.
                        if (startPoint != null && retryCount == 1) {
                            mapHolder.run {
                                controller?.let { controller -> position = controller.cameraPosition.position }
                            }
                        }
                        orderSharedViewModel.tariffLiveData.postValue(null)
                        startPoint?.let { start ->
                            mapHolder.controller?.animateCameraDefault(start.position, 16.25f, true)
                        }
                        resetSelectedCategory()
                        setFabVisible(true)
                        if (::cameraPosition.isInitialized) {
                            createOrderViewModel.getAddress(cameraPosition.position, false)
                        }
                        // With no predictions the list is empty, and nothing is posted to the
                        // shared predictions.
                        tariffAdapter.setPredictions(
                            buildTariffItems(
                                dynamicPrice,
                                null,
                                orderSharedViewModel.doorToDoorPrice.value
                            )
                        )

                        // For a selected category item, the adapter item with the same id takes
                        // the stored tariff's id and totalPrice, and the saved row is selected
                        // again.
                        val selectedTariff = createOrderViewModel.selectedTariffLiveData.value
                        tariffAdapter.selectedItem?.let { innerSelectedTariff ->
                            val categoryTariff = innerSelectedTariff.tariff
                            if (categoryTariff != null && categoryTariff.category) {
                                tariffAdapter.items.onEach { tariff ->
                                    if (selectedTariff != null) {
                                        if (selectedTariff.tariff!!.id == tariff.tariff.id) {
                                            tariff.tariff.id = selectedTariff.tariff.id
                                            tariff.tariff.totalPrice = selectedTariff.tariff.totalPrice
                                        }
                                    }
                                }
                                selectedTariff?.offset?.let { offset -> tariffAdapter.selectPosition(offset) }
                            }
                        }
                    }
                }
            }

            // The route request is the pickup followed by the stops, in order.
            val listOfPoints = arrayListOf<Point>()
            val middlePoint = intermediatePoints
            if (point != null) {
                listOfPoints.add(point)
            }
            if (middlePoint != null) {
                listOfPoints.addAll(middlePoint.toList())
            }

            createOrderViewModel.updateRoutes(listOfPoints)
            // Map scrolling stays off while the route is shown. releaseMapMarkers turns it back
            // on.
            mapHolder.controller?.setEnabled(false)

        } else {
            // With no pickup the screen goes to state 1.
            mapHolder.controller?.setEnabled(true)
            if (startPoint == null) {
                stateCallback.onStateChanged(1)
            }
            setFabVisible(true)
            originMarker?.remove()
            pickupMarker?.remove()
            stopMarker?.remove()
            destinationMarker?.remove()
            driverMarker?.remove()
        }

        // Without stops the route line is refreshed, the same call that RouteOverlayBase.remove
        // makes.
        if (intermediatePoints == null) {
            pickupMarkerHolder?.refresh()
        }
        if (startPoint != null && retryCount == 1) {
            mapHolder.run {
                controller?.let { controller -> position = controller.cameraPosition.position }
            }
        }
    }

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is MainActivity) {
            mainActivity = requireActivity() as MainActivity
        }
    }

    /**
     * Tariff ids listed here get no air-conditioner surcharge in buildPredictionTariffs.
     */
    val requestTimestamps = ArrayList<Long>()

    // Markers
    var pickupMarker: MapMarker? = null
    var destinationMarker: MapMarker? = null
    /**
     * The route overlay. Its bounds are what centerPoints and the my-location button fit the
     * camera to.
     */
    var pickupMarkerHolder: RouteOverlayBase? = null
    var driverMarker: MapMarker? = null
    var userLocationMarker: MapMarker? = null

    var secondaryAdapter: SmartDestinationAdapter = SmartDestinationAdapter()

    /**
     * Each Lazy resolves its dependency on the first access to value.
     */
    val newOrderManagerLazy: Lazy<NewOrderManager> = inject()
    val commentViewModel by inject<CommentViewModel>()
    val timeSettingsLazy: Lazy<TimeSettings> = inject()
    val locationHelper by inject<PreferenceStorage>()
    val appPreferencesLazy: Lazy<AppPreferences> = inject()
    val mapOverlayHolder by inject<MapOverlayHolder>()
    @JvmField
    val nearTaxiInteractorLazy: Lazy<NearTaxiInteractor> = inject()
    private val appSettings by inject<AppSettings>()
    val tariffDependency2: Lazy<NearTaxiInteractor> = inject()
    val preferences by inject<PreferenceStorage>()
    /**
     * The same activity-scoped OrderSharedViewModel as orderSharedViewModel. sharedViewModel()
     * returns it.
     */
    val sharedViewModel by sharedViewModel<OrderSharedViewModel>()
    var selectedTariffItem: TariffAdapter.LastSelectedTariff? = null
    var isTariffsLoaded: Boolean = false

    private var predictedPrice = MutableLiveData<Double>()

    var isFabVisible = false

    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Removes itself when its animation ends, so each time it is added it runs once.
     */
    @JvmField
    val slideInListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
            }
        }

    /**
     * Like the others, it removes itself first, so adding it again later does not register it
     * twice.
     */
    private val pulseListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                // Keep looping the pulse segment once the intro has played
                binding.animationView.setMinFrame(140)
                binding.animationView.setMaxFrame(180)
                binding.animationView.repeatCount = LottieDrawable.INFINITE
                binding.animationView.playAnimation()
            }
        }

    /**
     * When the intro ends, the loop depends on the sheet. An expanded sheet loops frames 141 to
     * 180, otherwise frames 29 to 108 loop.
     */
    val animationListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.animationView.setMinFrame(141)
                    binding.animationView.setMaxFrame(180)
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                } else {
                    binding.animationView.setMinFrame(29)
                    binding.animationView.setMaxFrame(108)
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    /**
     * Restarts the 29 to 108 loop only while isAnimating is true; otherwise the animation stays
     * stopped.
     */
    private val loopAnimationListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                if (isAnimating) {
                    binding.animationView.setMinFrame(29)
                    binding.animationView.setMaxFrame(108)
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                }
            }
        }

    // Without route points the intent position is handled on its own, otherwise together with them
    private fun onIntentDialogConfirm(dialog: AlertDialog, position: Position) {
        val points: ArrayList<Point>? = getPoints()
        if (points.isNullOrEmpty()) {
            getViewLifecycleOwnerOrNull().lifecycleScope.launch {
                setStartPosition(this@CreateOrderFragment, position)
            }
        } else {
            getViewLifecycleOwnerOrNull().lifecycleScope.launch {
                setReOrderPoints(this@CreateOrderFragment, position, points)
            }
        }
        dialog.dismiss()
    }

    /**
     * The dismiss runs on the view lifecycle scope, so it is dropped when the view is destroyed
     * before it runs.
     */
    private fun onIntentDialogAction(dialog: AlertDialog, position: Position) {
        getViewLifecycleOwnerOrNull().lifecycleScope.launch {
            dialog.dismiss()
        }
    }

    /**
     * Known to Java callers as showFab. It passes visible to fadeViewInvisible on the pin
     * animation view.
     */
    @JvmName("showFab")
    fun setFabVisible(visible: Boolean) {
        fadeViewInvisible(binding.animationView, visible)
    }

    /**
     * Posts CenterPointTask with argument 0 to run as soon as possible on the main looper, and
     * keeps it in centerPointRunnable.
     */
    fun scheduleMapRefresh() {
        val runnable = CenterPointTask(this, 0)
        centerPointRunnable = runnable
        handler.post(runnable)
    }

    /**
     * Removes each smart-point marker from the map, then empties the lookup.
     */
    fun clearSmartPointMarkers() {
        smartPointMarkers.forEach {
            it.value.remove()
        }
        // Clearing the values view also removes the entries from the HashMap.
        smartPointMarkers.values.clear()
    }

    @JvmName("showAddressTitle")
    fun setAddressTitle(addressTitle: String) {
        sheetCreateOrder.textViewPointA.setText(addressTitle)
        binding.textSwitcher.setText(addressTitle)
        this.addressTitle = addressTitle
    }

    /**
     * Sets the destination label. The list padding widens for the tell_driver label, and the
     * my-location button fades depending on whether the where-to placeholder is shown.
     */
    fun setSheetAddressTitle(addressTitle: String) {
        sheetCreateOrder.destinationAddress.setText(addressTitle)
        val actionButton = sheetCreateOrder.destinationAddress.text.toString()
        // Example: the tell_driver label gives 220 dp of left padding; any other label gives 130
        // dp.
        sheetCreateOrder.listView.setPadding(
            if (addressTitle == getString(R.string.tell_driver)) {
                dpToPx(220)
            } else {
                dpToPx(130)
            },
            0,
            0,
            0
        )
        // false is passed when a destination is shown, and true while the placeholder is shown.
        if (actionButton != getString(R.string.where_to)) {
            fadeViewInvisible(requireView().findViewById(R.id.fabMyLocation), false)
        } else {
            fadeViewInvisible(requireView().findViewById(R.id.fabMyLocation), true)
        }
    }


    // The map holder and the route points under the names this screen's code and its pieces use
    val mapHolder: MapOverlayHolder get() = mapOverlayHolder

    fun getMapHost(): MapOverlayHolder = mapOverlayHolder

    /** The destinations after the pickup (points B to E). */
    fun getPoints(): ArrayList<Point>? = orderSharedViewModel.getDropoffPoints().value

    fun getDestinationPoints(): ArrayList<Point>? = getPoints()

    val intermediatePoints: ArrayList<Point>? get() = getPoints()

    /** The pickup (point A): the address picked on the map. */
    @JvmName("pickupPointOfOrder")
    fun getPickupPoint(): Point? = orderSharedViewModel.getSelectedPoint().value

    /** The address point the map centre resolved to last, else the pickup. */
    @JvmName("currentOrPickupPoint")
    fun getCurrentPoint(): Point? = currentPoint ?: getPickupPoint()

    fun getFirstPoint(): Point? = getPickupPoint()

    val startPoint: Point? get() = getPickupPoint()

    /**
     * buildPredictionTariffs returns an empty list while this is null.
     */
    fun routePoints(): List<Point>? = createOrderViewModel.routePoints

    private fun viewModel() = createOrderViewModel

    /**
     * Forwards to the companion's routing with this fragment.
     */
    fun handleOrderEvent(event: Order) = handleOrderEvent(this, event)

    /**
     * The guard used before reading cameraPosition in refreshTariffs.
     */
    fun hasCameraPosition() = ::cameraPosition.isInitialized

    fun sharedViewModel(): OrderSharedViewModel = sharedViewModel

    private val errorMessageViewModel: Lazy<ErrorMessageViewModel> = inject()

    // The screen's own steps under the names its code and MainActivity call
    fun requestCurrentLocation() = locateUser()

    fun moveToMyLocation() = locateUser()

    fun restoreOrderState() = restoreMapState()

    fun clearMap() = releaseMapMarkers()

    fun clearRouteState() = releaseMapMarkers()

    fun setupViews() = bindOrderState()

    fun refreshUi() = updateMapMarkers()

    fun updatePaymentType() = orderSharedViewModel.updateDefaultPayment()

    fun configureMap(map: MapController) = SetupMapCallback(this).invoke(map)

    /** Before the address search opens over the screen, as from the map address: menu and drawer hidden. */
    fun prepareAddressSearch() {
        hideMenu()
        mainActivity?.drawerVisible?.value = false
    }

    fun hideMenu() {
        mainActivity?.binding?.drawerLayout?.closeDrawers()
    }

    fun clearSelectedCategory() = resetTariffSelection()

    fun resetSelectedCategory() = resetTariffSelection()

    fun removeSubTariff() = resetTariffSelection()

    fun selectCategory() = showTariffSheet()

    fun getAmount(): Int? = getSelectedPrice()

    fun getPreferencesHandler(): PreferenceStorage = locationHelper

    fun getPreferenceService(): PaymentPreferences = paymentPreferences.value

    val preferenceStorage: PreferenceStorage get() = preferences

    val userStorage: PreferenceStorage get() = preferences

    fun buildTariffItems(dynamicPrices: DynamicPrice?, tariffs: List<PredictionTariffsResult>?, doorToDoorPrice: DoorToDoorPrice?) =
        buildPredictionTariffs(dynamicPrices, tariffs, doorToDoorPrice)

    /** The first of several stops. */
    fun addFirstPositionMarker(point: Point) {
        stopMarker?.remove()
        stopMarker = mapOverlayHolder.controller?.addMarker(MarkerOptions(point.position).apply { icon = getBitmap(requireContext(), 2131232517) })
    }

    fun addSecondPositionMarker(point: Point) = setDestinationMarker(point)

    /** The last stop. */
    fun addThirdPositionMarker(point: Point) = setPickupMarker(point)

    /** Back to the plain map, as when the sheet is dragged away: pickup and destination are cleared. */
    fun resetState() = stateCallback.onStateChanged(BottomSheetBehavior.STATE_DRAGGING)

    /**
     * An inner class, so backToMap always resets this fragment's own state.
     */
    inner class NavigatorHelper {
        fun backToMap() = resetState()
    }

    val navigatorHelper = NavigatorHelper()

    fun handleIntent(intent: Intent) = checkIntent(intent)

    // What the screen's pieces read and write, under their names
    var currentPoint: Point? = null

    var previousPoint: Point? = null

    /**
     * Writes go through setSheetAddressTitle, so padding and the my-location button update with
     * the text.
     */
    var sheetAddressTitle: String
        get() = sheetCreateOrder.destinationAddress.text.toString()
        @JvmName("applySheetAddressTitle")
        set(value) = setSheetAddressTitle(value)

    fun refreshPrices() = updateMapMarkers()

    fun loadPaymentTypes() = initPaymentTypes()

    /** The route's length, which the order carries as its predicted distance. */
    val routeDistance: MutableLiveData<Double> get() = predictedPrice

    var lastPoint: Point?
        get() = pickupPoint
        set(value) { pickupPoint = value }

    fun refreshMarkers() = updateMapMarkers()

    var tariffsCache: List<Tariff>?
        get() = tariffs
        set(value) { tariffs = value }

    /**
     * The setter ignores null, so the shared pickup cannot be cleared through it.
     */
    var selectedPoint: Point?
        @JvmName("selectedPointValue")
        get() = orderSharedViewModel.getSelectedPoint().value
        set(value) { value?.let { orderSharedViewModel.selectPoint(it) } }

    /** Tariffs for where the map looks now. */
    fun refreshTariffs() {
        if (hasCameraPosition()) createOrderViewModel.fetchTariffs(cameraPosition.target)
    }

    fun buildPriceInfo(dynamicPrices: DynamicPrice?, tariffs: List<PredictionTariffsResult>?, doorToDoorPrice: DoorToDoorPrice?) =
        buildPredictionTariffs(dynamicPrices, tariffs, doorToDoorPrice)

    /** After the pin is put down (frames 110 to 135) the pulse loops while the ETA is awaited. */
    @JvmField
    val frameAnimationListener: Animator.AnimatorListener = pulseListener

    @JvmName("sharedOrderViewModel")
    fun getOrderSharedViewModel(): OrderSharedViewModel = orderSharedViewModel

    fun handleDeepLink(intent: Intent) = checkIntent(intent)

    /** A link the activity was opened with and the screen has not applied yet. */
    val pendingDeepLink get() = activity?.intent?.data

    /** The point kept for the map when the screen comes back. */
    val mapPoint: Point? get() = pickupPoint

    /** The first made-up point of the user story, kept so the marker stays in place. */
    var pendingPosition: Position?
        get() = initialPosition
        set(value) { initialPosition = value }

    /**
     * Returns the companion's isFirstOpen, shared by all instances.
     */
    fun isUserStoryAllowed() = isFirstOpen

    /**
     * Rebuilds dynamicPrice for this fragment through the companion.
     */
    fun updateDynamicPrice() = updateDynamicPrice(this)

    // Setting the pickup (state 1) comes before any tariff has loaded: there is nothing to reset then.
    fun resetSelection() { if (categoryTariffAdapter.tariffs.isNotEmpty() && tariffId != null) resetTariffSelection() }
}

// Names this screen reads on the shared types, joined to the members that hold them
private operator fun OrderSharedViewModel.invoke() = this
private operator fun MapOverlayHolder.invoke() = this
private operator fun PreferenceStorage.invoke() = this
/**
 * The creation time as the text that handleOrderEvent parses.
 */
internal val Order.createdAt: String? get() = createdDate
/**
 * Saves the order to the database; updateOrder and update both do this.
 */
internal fun NewOrderManager.updateOrder(order: Order) = saveOrderDatabase(order)
internal val OrderSharedViewModel.airConditionerStates get() = tariffConditionerStates
internal val OrderSharedViewModel.promocode get() = selectedPromoCode
internal val OrderSharedViewModel.startPoint get() = getSelectedPoint()
internal val OrderSharedViewModel.destinationPoints get() = getDropoffPoints()
internal val OrderSharedViewModel.destinations get() = getDropoffPoints()
internal val Promocode.discount get() = value
internal val CreateOrderViewModel.tariffs get() = tariffsLiveData
internal val Point.location get() = position
internal val Position.latitude get() = lat
internal val Position.longitude get() = lng
/**
 * Builds a new Position from the camera's coordinates on every access.
 */
internal val AbstractCameraPosition.target get() = Position(position.lat, position.lng)
internal val MapOverlayHolder.map: MapController? get() = controller
/**
 * The holder's listener, which onViewCreated sets when the map is not ready yet.
 */
internal var MapOverlayHolder.onMapReady: ((MapController) -> Unit)?
    get() = listener
    set(value) { listener = value }
internal fun MapController.cameraPosition() = cameraPosition
internal fun MapController.moveCamera(camera: AbstractCameraPosition) = moveCamera(Position(camera.position.lat, camera.position.lng), camera.zoom)
/**
 * setInteractive and setEnabled both toggle scrolling only.
 */
internal fun MapController.setInteractive(enabled: Boolean) = setScrollEnabled(enabled)
internal fun MapController.setEnabled(enabled: Boolean) = setScrollEnabled(enabled)
internal fun MapController.addMarker(options: MarkerOptions) = createMarker(options)
internal fun MapController.animateCameraDefault(position: Position, zoom: Float, animate: Boolean) = MapController.animateCameraDefault(this, position, zoom, animate)
/**
 * A null result or a failed one gives getOrNull() null, which clears the predictions.
 */
internal fun TariffAdapter.setPrices(prices: Result<EstimatedPriceResponse>?) = setPredictions(prices?.getOrNull()?.data?.prices)
/**
 * Launched in viewModelScope, so the request outlives this fragment's view. The Job is returned.
 */
internal fun CreateOrderViewModel.getEstimatePrice(price: EstimatedPrice) = viewModelScope.launch { loadEstimatePrice(price) }
internal fun CreateOrderViewModel.getAddress(position: AbstractPosition, isMap: Boolean) = getAddress(Position(position.lat, position.lng), isMap)
internal fun CreateOrderViewModel.loadAddress(position: AbstractPosition, isMap: Boolean) = getAddress(position, isMap)
/**
 * The language and tariffId arguments are ignored; only the camera position reaches fetchTariffs.
 */
internal fun CreateOrderViewModel.loadTariffs(language: String, camera: AbstractCameraPosition, tariffId: Int) = fetchTariffs(Position(camera.position.lat, camera.position.lng))
internal fun AbstractCameraPosition(position: Position, zoom: Float): AbstractCameraPosition = AbstractCameraPosition(AbstractPosition(position.lat, position.lng), zoom)
/**
 * Builds the snapshot with 0 as its eighth argument. The readers below give its fields the names
 * buildPredictionTariffs uses.
 */
internal fun DynamicPrice(airConditioner: Boolean, airConditionerPercent: Int, cashBackEnabled: Boolean, cashBack: Int, promoCodeEnabled: Boolean, promoCodeAmount: Int, promocode: Promocode?): DynamicPrice =
    DynamicPrice(airConditioner, airConditionerPercent, cashBackEnabled, cashBack, promoCodeEnabled, promoCodeAmount, promocode, 0)
/**
 * In buildPredictionTariffs these read as percent, cashback switch, cashback amount, promocode
 * switch and promocode amount.
 */
internal val DynamicPrice.airConditionerPercent get() = price
internal val DynamicPrice.cashBackEnabled get() = isSurge
internal val DynamicPrice.cashBack get() = surgeValue
internal val DynamicPrice.promoCodeEnabled get() = isFixed
internal val DynamicPrice.promoCodeAmount get() = minPrice
/**
 * Collects only while the owner's lifecycle is at or above state.
 */
internal fun launchRepeatOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) = owner.addRepeatingJob(state, block)
/**
 * Rounds up to a whole number. Example: 12.1 gives 13.0, while a whole number is returned
 * unchanged.
 */
internal fun roundUp(value: Number): Double = ceil(value.toDouble())
internal fun TextView.textString() = text.toString()
internal val OrderSharedViewModel.comment get() = commentText
internal val OrderSharedViewModel.payment get() = defaultPayment
internal val OrderSharedViewModel.tariff get() = selectedTariff
internal fun PreferenceStorage.language() = language
/**
 * Both helpers create the dialog on the first access to value.
 */
internal fun Lazy<PaymentTypeDialog>.setAmount(amount: Int?) = value.setAmount(amount)
internal fun Lazy<PaymentTypeDialog>.show(manager: FragmentManager, tag: String?) = value.show(manager, tag)
internal var PaymentTypeDialog.onUpdateFragment: (() -> Unit)?
    get() = onPaymentCallback
    set(value) { onPaymentCallback = value }
internal fun NearTaxiInteractor.stop() = clear()
internal val DoorToDoorPrice.enabled get() = isDoorToDoorEnabled
internal val OrderDeduction.cashBackValue get() = usedCashbackCost
internal val OrderDeduction.promoCodeValue get() = usedPromoCodeCost
internal val Promocode.code get() = name
internal var MapOverlayHolder.lastPosition: Position?
    get() = position
    set(value) { position = value }
internal fun ErrorMessageViewModel.reset() = deleteAllErrorMessages()
/**
 * The fetch is asynchronous. ErrorMessageCallback receives the locale and this view model to
 * handle the answer.
 */
internal fun ErrorMessageViewModel.fetchErrorMessages(locale: String) = dataApi.getErrorMessages().enqueue(ErrorMessageCallback(locale, this))
/** Asks the server for the order again and hands back its stored form; no answer, no call. */
internal fun CreateOrderViewModel.checkActiveOrder(language: String, id: Long, onOrder: (Order) -> Unit) =
    getActiveOrder(id.toString()) { response -> response.activeOrder?.toSyncedOrderModel()?.let(onOrder) }
/**
 * onStop clears addressPoint through this name.
 */
internal val OrderSharedViewModel.pendingAction get() = addressPoint
internal val OrderSharedViewModel.isOrderScreenActive get() = isAvailable
internal val OrderSharedViewModel.isPaymentAvailable get() = isReady
internal val OrderSharedViewModel.selectedPoints get() = getDropoffPoints()
internal val OrderSharedViewModel.currentTariff get() = selectedTariff
internal val OrderSharedViewModel.deliveryMode get() = isDoorToDoorSelected
internal val OrderSharedViewModel.isTariffSelected get() = isSubmitEnabled
// The sheet's order button and tariff list, under the names the screen's pieces use.
internal val SheetCreateOrderBinding.actionButton get() = buttonCreateOrder
internal val SheetCreateOrderBinding.topRecycler get() = recyclerViewTariffs
internal val SheetCreateOrderBinding.rvTariffs get() = recyclerViewTariffs
// The map's one button (Set pickup point: its text, its enabled state) under the names the screen's pieces use.
internal val FragmentCreateOrderBinding.primaryButton get() = buttonSetPickup
internal val FragmentCreateOrderBinding.btnPrimary get() = buttonSetPickup
/**
 * The setter ignores null. setPickUp below is the call that can clear the pickup.
 */
internal var OrderSharedViewModel.pickupPoint: Point?
    get() = getSelectedPoint().value
    set(value) { value?.let { selectPoint(it) } }
internal fun OrderSharedViewModel.refreshState() = validatePromoCodes()
internal fun OrderSharedViewModel.setTariff(tariff: Tariff) = selectTariff(tariff)
/** Nothing in the app reads these order-state fields; a write is kept by no one. */
internal val OrderSharedViewModel.orderStatus get() = MutableLiveData<String>()
internal val OrderSharedViewModel.orderReceiptFile get() = MutableLiveData<String>()
internal val OrderSharedViewModel.orderExtraFile get() = MutableLiveData<String>()
internal val PaymentPreferences.orderStatus get() = alias
/**
 * Only the stored alias is carried; the second field is empty.
 */
internal fun PaymentPreferences.getPaymentById() = Payment(alias, "")
/**
 * The token is not used; the user is read from the database.
 */
internal fun UserViewModel.loadUser(token: String) = getUserDatabase()
internal val CreateOrderViewModel.selectedCategory get() = selectedTariffLiveData
internal val TariffConfig.categoryTariff get() = tariff
/**
 * updateRoute and updateRoutes both copy the points into a new list for getRoutes.
 */
internal fun CreateOrderViewModel.updateRoute(points: List<Point>) = getRoutes(ArrayList(points))
internal fun CreateOrderViewModel.updateRoutes(points: List<Point>) = getRoutes(ArrayList(points))
/**
 * The same start() that onCreate calls on the view model.
 */
internal fun CreateOrderViewModel.getLastKnownLocation() = start()
internal val CreateOrderViewModel.repository get() = paymentManager
internal val DataSource.api get() = dataApi
internal val DataSource.preferences get() = settings
internal val PreferenceStorage.preferences get() = sharedPreferences
internal fun PreferenceStorage.getClientId() = userId
internal val Point.latLng get() = position
internal fun MapController.getCenterPosition(): Position? = currentPosition
internal fun MapController.moveCamera(position: Position, zoom: Float, animate: Boolean) = MapController.animateCameraDefault(this, position, zoom, animate)
/**
 * Animates to the position and keeps the current zoom.
 */
internal fun MapController.moveCamera(position: Position, animate: Boolean) = MapController.animateCameraDefault(this, position, cameraPosition.zoom, animate)
/** The route's positions (its bounds) and the removal of its line, under the names this screen uses. */
internal fun RouteOverlayBase.bounds(): EventTracker = bounds
internal fun RouteOverlayBase.remove() = refresh()
internal fun MapController.moveToBounds(tracker: EventTracker, padding: Int) = MapController.animateOffsetDefault(this, tracker, padding)
internal fun fadeViewGone(view: View?, visible: Boolean) = view.fadeViewGone(visible)
internal fun fadeViewInvisible(view: View?, visible: Boolean) = view.fadeViewInvisible(visible)
// The live values onViewCreated observes, under the names it gives them
internal val CreateOrderViewModel.tariffsResult get() = tariffsLiveData
internal val OrderSharedViewModel.orderOptions get() = optionsRequested
internal val OrderSharedViewModel.addressUpdated get() = getSelectedPoint()
internal val OrderSharedViewModel.tariffLiveData get() = selectedTariff
/**
 * Loads the user, then the unread news count.
 */
internal fun MainViewModel.refresh() {
    fetchUser()
    fetchUnreadNewsCount()
}
/**
 * Same call as refreshState: both validate the promocodes.
 */
internal fun OrderSharedViewModel.refresh() = validatePromoCodes()
/** The production environment: the user story reads its production flag there, the test flag in the test one. */
internal fun AppPreferences.isFeatureEnabled() = !isTestEnvironment()
internal val AppPreferences.token get() = userToken
/**
 * Unlike the pickupPoint setter, a null here clears the pickup.
 */
internal fun OrderSharedViewModel.setPickUp(point: Point?) { getSelectedPoint().value = point }
/**
 * A point becomes a one-stop list, and null clears the stops.
 */
internal fun OrderSharedViewModel.setDestination(point: Point?) { getDropoffPoints().value = point?.let { arrayListOf(it) } }
/** No category row stays selected. */
internal fun CategoryTariffAdapter.clearSelection() {
    selectedPosition = -1
    notifyDataSetChanged()
}
// Names the screen's pieces (listeners, observers, handlers in this package) read, joined to what holds them
internal fun CreateOrderFragment.collapseSheet() { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }
internal val CreateOrderFragment.payment get() = orderSharedViewModel.defaultPayment.value
internal fun CreateOrderFragment.buildPriceInfo(dynamicPrices: DynamicPrice?, tariffs: List<PredictionTariffsResult>?, doorToDoorPrice: DoorToDoorPrice?) =
    buildPredictionTariffs(dynamicPrices, tariffs, doorToDoorPrice)
internal val MutableLiveData<List<PredictionTariffsResult>>?.selected get() = this?.value
internal fun TariffAdapter.updatePrice(prices: ArrayList<PredictionTariffsResult>?) = setPredictions(prices)
internal fun MapController.enableMyLocation(enabled: Boolean) = setMyLocationEnabled(enabled)
internal fun PreferenceStorage.setIsPaymeDown(down: Boolean) = prefs.edit().putBoolean("IS_PAYME_DOWN", down).apply()
internal fun OrderSharedViewModel.setSelectedTariff(tariff: Tariff) = selectTariff(tariff)
/**
 * Goes through the pickupPoint setter, so a null point is ignored.
 */
@JvmName("setPickupPointOf")
internal fun OrderSharedViewModel.setPickupPoint(point: Point?) { pickupPoint = point }
internal fun ((Tariff, Int, Int?, Int?) -> Unit).onTariffSelected(tariff: Tariff, position: Int, cost: Int?, count: Int?) =
    invoke(tariff, position, cost, count)
internal var MapOverlayHolder.pickupPosition: Position?
    get() = position
    set(value) { position = value }
/** The reorder's stops, written into the shared model's drop-off points. */
internal class StopPoints(private val points: MutableLiveData<ArrayList<Point>>) {
    /**
     * Writes copy into a new ArrayList, and null clears the stops.
     */
    var value: List<Point>?
        get() = points.value
        set(value) { points.value = value?.let { ArrayList(it) } }
}
/**
 * A new wrapper on each access, but every wrapper writes the same drop-off LiveData.
 */
internal val OrderSharedViewModel.stops get() = StopPoints(getDropoffPoints())
internal fun NewOrderManager.update(order: Order) = saveOrderDatabase(order)
internal fun CreateOrderViewModel.fetchOrderStatus(clientId: String, orderId: Long, callback: (OrderDetailDTO) -> Unit) =
    loadOrderDetails(clientId, orderId, callback)
internal fun CreateOrderViewModel.fetchActiveOrders(clientId: String, callback: (OrderSyncResponse) -> Unit) =
    getActiveOrder(clientId, callback)
/** The route answers (RoutesLoader writes them into the order-details state). */
@Suppress("UNCHECKED_CAST")
internal val CreateOrderViewModel.routeResponses get() = orderDetailsFlow as StateFlow<Resource<GetRouteResponse>>
/**
 * The throwable that the failed Resource carries.
 */
internal val <T> Resource.Failure<T>.error: Throwable get() = e
internal val GetRouteResponse.points get() = getPoints()
