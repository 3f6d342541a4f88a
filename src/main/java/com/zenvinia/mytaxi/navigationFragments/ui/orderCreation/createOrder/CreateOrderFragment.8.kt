package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import analytics.Analytics
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import app.binding.ScreenContentBinding
import app.binding.TransparentOverlayBinding
import app.decor.FragmentRunnable
import app.decor.OrderStateHolder
import graphics.BitmapHelper
import mapcamera.CameraPosition
import maplayer.MarkerHolder
import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerOptions
import payment.PaymentMethod
import preferences.PaymentPreferences
import app.tariff.ui.TariffDetailSheet
import tariffs.TariffListHolder
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff
import java.util.LinkedHashMap

class CreateOrderFragment : Fragment(), View.OnClickListener {

    private var tariffId: Int? = null
    private var isLoading: Boolean = false
    private var isSheetOpened: Boolean = false
    private var isFabVisible: Boolean = false
    private lateinit var binding: ScreenContentBinding
    private var sessionStartTime: Long = 0
    private var deliveryBasePrice = 0
    private val handler = Handler(Looper.getMainLooper())
    private var selectedTariffItem: TariffAdapter.LastSelectedTariff? = null
    private var mainActivity: MainActivity? = null
    private val stateCallback: StateCallback
    private var retryCount = 0
    private lateinit var sheetCreateOrder: TransparentOverlayBinding
    private var orderStateHolder: OrderStateHolder? = null
    private var tariffAdapter: TariffAdapter
    private var categoryTariffAdapter: CategoryTariffAdapter
    private var tariffListHolder: TariffListHolder
    private var selectedCategoryId: Int? = null
    private lateinit var cameraPosition: CameraPosition
    private var pickupPoint: Point? = null
    private var tariffs: List<Tariff>? = null

    private var originMarker: MapMarker? = null
    private var pickupMarker: MapMarker? = null
    private var stopMarker: MapMarker? = null
    private var destinationMarker: MapMarker? = null
    private var driverMarker: MapMarker? = null
    private var placeMarker: MapMarker? = null
    private var pinMarker: MapMarker? = null
    private var pickupMarkerHolder: MarkerHolder? = null

    private val smartPointMarkers = hashMapOf<SmartPoint, MapMarker>()

    private var dynamicPrice: DynamicPrice? = null
    private val paymentPreferences: Lazy<PaymentPreferences>

    private var predictionTariffs: MutableLiveData<List<PredictionTariffsResult>>? = null
    private var predictionPrices: MutableLiveData<List<PredictionPriceHolder>>? = null

    private var payments: ArrayList<Payment>? = null


    fun restoreMapState() {
        stateCallback.onStateChanged(2)
        mapHolder.run {
            position?.let { controller?.moveCamera(it, false) }
        }
        // A stored pickup point goes straight to the shared view model. The loading state and
        // address lookup run only when there is none.
        pickupPoint?.let { orderSharedViewModel.pickupPoint = it }
            ?: run {
                isFabVisible = true
                binding.primaryButton.setText(R.string.loading)
                // The address lookup is skipped only when intermediate points exist and retryCount
                // is 2. In every other case it needs a camera position.
                if (!(intermediatePoints != null && retryCount == 2)) {
                    // cameraPosition is lateinit, so it is checked before reading to avoid
                    // UninitializedPropertyAccessException. The return keeps the route overlay
                    // from overwriting a position that is already known.
                    if (::cameraPosition.isInitialized) {
                        createOrderViewModel.getAddress(cameraPosition.position, true)
                        return
                    }
                    // On first use the position is taken from the controller's route overlay,
                    // which also makes it available to selectTariff and updateMapMarkers later.
                    mapHolder.controller?.routeOverlay?.let { map ->
                        cameraPosition = map
                        createOrderViewModel.getAddress(map.position, true)
                    }
                }
            }
    }

    fun resetTariffSelection() {
        val selectedTariff = createOrderViewModel.selectedTariffLiveData.value
        if (selectedTariff != null) {
            tariffAdapter.selectedItem?.let { innerSelectedTariff ->
                val categoryTariff = innerSelectedTariff.tariff
                if (categoryTariff != null && categoryTariff.category) {
                    tariffAdapter.items.onEach { tariff ->
                        if (categoryTariff.id == tariff.tariff.id) {
                            // A category row takes on the id and total price of its cheapest
                            // member. For example, members priced 12000 and 9000 leave the row
                            // showing 9000.
                            val selectedCategoryTariff = categoryTariff.tariffs
                                ?.sortedWith(TariffPriceComparator())?.first()
                            tariff.tariff.id = selectedCategoryTariff?.id
                            tariff.tariff.totalPrice = selectedCategoryTariff?.totalPrice!!
                        }
                    }
                    // The stored offset is reselected after the row is mutated, so the adapter
                    // highlights it again.
                    selectedTariff.offset?.let { tariffAdapter.selectPosition(it) }
                }
            }
        }

        sheetCreateOrder.selectedTariffHolder.isGone = true
        sheetCreateOrder.actionButton.text = getString(R.string.select_category)
        categoryTariffAdapter.clearSelection()
        // This expects categoryTariffAdapter.tariffs to be non-empty and tariffId to be set,
        // because first() and !! throw otherwise. The cheapest tariff by totalPrice is selected.
        selectTariff(
            categoryTariffAdapter.tariffs.sortedWith(compareBy { it.totalPrice }).first(),
            tariffId!!, orderSharedViewModel.priceLiveData.value
        )
        // The position and LiveData are cleared after selectTariff, so nothing stays selected even
        // though selectTariff has just set this.tariffId.
        categoryTariffAdapter.selectedPosition = -1
        createOrderViewModel.selectedTariffLiveData.value = null
    }

    fun selectTariff(tariff: Tariff, updatedId: Int, price: Int?) {
        // The detail sheet opens only when the tariff has a popup and retryCount is 2. Line 162
        // then limits it to once per tariff.
        if (tariff.popup != null && retryCount == 2) {
            if (!tariff.popup!!.popupShown) {
                val tariffTitle = tariff.popup?.title.toString()
                val tariffDescription = tariff.popup?.description.toString()

                // A missing id or eta is passed to the sheet as 0.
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

                // Marking the popup shown after show() stops it from reopening when the same
                // tariff is selected again.
                tariff.popup?.popupShown = true
            }
        }
        orderSharedViewModel.setTariff(tariff)

        orderSharedViewModel.priceLiveData.value = price

        tariff.id?.let { tariffId ->
            val id = tariffId.toInt()
            // Nearby taxis load only once a camera position exists. The Long id is narrowed to Int
            // for the call.
            if (::cameraPosition.isInitialized) {
                createOrderViewModel.loadNearTaxis(userStorage.userId, cameraPosition, id)
            }
        }
        this.tariffId = tariff.id?.toInt()

        val tariffParams = LinkedHashMap<String, Any>()
        // The tariff id is logged as -1 when it is missing. LinkedHashMap keeps parameters in
        // insertion order.
        tariffParams["tariff_id"] = tariff.id ?: -1L
        Analytics.logEvent(tariffParams, "event_tariff_selected")

        // The prediction event is logged only when a price is known.
        if (price != null) {
            val priceParams = LinkedHashMap<String, Any>()
            priceParams["predicted_price"] = price
            Analytics.logEvent(priceParams, "event_prediction_cost_did_show")
        }
    }

    fun bindOrderState() {
        orderSharedViewModel.payment.value = preferences.getOrderPaymentCollection()
        orderSharedViewModel.orderStatus.value = paymentPreferences.value.orderStatus
        orderSharedViewModel.orderReceiptFile.value = paymentPreferences.value.orderStatus
        orderSharedViewModel.orderExtraFile.value = paymentPreferences.value.orderStatus

        orderSharedViewModel.refresh()

        // The corporate balance is fetched only for the corporate payment method.
        if (paymentPreferences.value.getPaymentMethod() is PaymentMethod.CorporatePayment) {
            createOrderViewModel.getCorporateBalance()
        }

        // The handler is bound to the main looper, so FragmentRunnable runs on the UI thread after
        // 1000 ms.
        handler.postDelayed(FragmentRunnable(this, 1), 1000L)

        mainActivity?.run {
            setupNavigationDrawer()
            updateHeader()
            getMainViewModel().refresh()
        }
    }

    fun updateMapMarkers() {
        // startPoint is read once here so the marker code below works from a single value.
        val point = startPoint

        // Route mode needs both a start point and a stop list. Otherwise the map is re-enabled and
        // all route markers are cleared.
        if (startPoint != null && intermediatePoints != null) {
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

            // Old markers are removed before new ones are created, so repeated calls do not stack
            // duplicates.
            originMarker?.remove()
            pickupMarker?.remove()
            stopMarker?.remove()
            destinationMarker?.remove()
            driverMarker?.remove()

            point?.position?.let {
                originMarker?.remove()
                val bitmap = BitmapHelper.fromDrawable(requireContext(), 2131232509)
                val options = MarkerOptions(it).apply {
                    // Anchoring at (0.5, 1) puts the bottom-centre of the image on the coordinate.
                    anchorX = 0.5f
                    anchorY = 1f
                    image = bitmap
                }
                originMarker = mapHolder.controller?.createStateView(options)
            } ?: run { originMarker?.remove() }

            intermediatePoints?.let {
                // Slots depend on the stop count. The last stop always uses the third-position
                // marker. With 2 stops they are first and third, with 3 stops first, second and
                // third. With 4 stops, index 2 is drawn in driverMarker with its own image. Counts
                // above 4 match no branch and draw no stop markers.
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
                            image = BitmapHelper.fromDrawable(requireContext(), 2131232519)
                        }
                        driverMarker = mapHolder.controller?.createStateView(options)
                        addThirdPositionMarker(it[3])
                    }

                    // An empty stop list returns to the free-map state. The camera recenters on
                    // the start point at zoom 16.25 and the tariff predictions are rebuilt.
                    0 -> {
                        mapHolder.controller?.setEnabled(true)
                        if (startPoint == null) {
                            stateCallback.onStateChanged(1)
                        }
                        setFabVisible(true)
                        if (startPoint != null && retryCount == 1) {
                            mapHolder.run {
                                controller?.let { controller -> position = controller.routeOverlay.position }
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
                        tariffAdapter.setPredictions(
                            buildTariffItems(
                                dynamicPrice,
                                null,
                                orderSharedViewModel.doorToDoorPrice.value
                            )
                        )

                        val selectedTariff = createOrderViewModel.selectedTariffLiveData.value
                        tariffAdapter.selectedItem?.let { innerSelectedTariff ->
                            val categoryTariff = innerSelectedTariff.tariff
                            if (categoryTariff != null && categoryTariff.category) {
                                // Rows matching the selected tariff id get their id and price back
                                // from the selection. The offset is then reselected.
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

            // The route is sent as the start point followed by the stops in order. The map stays
            // disabled while a route is shown.
            val listOfPoints = arrayListOf<Point>()
            val middlePoint = intermediatePoints
            if (point != null) {
                listOfPoints.add(point)
            }
            if (middlePoint != null) {
                listOfPoints.addAll(middlePoint.toList())
            }

            createOrderViewModel.updateRoutes(listOfPoints)
            mapHolder.controller?.setEnabled(false)

        } else {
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

        // The pickup marker holder is refreshed only when there are no intermediate points.
        if (intermediatePoints == null) {
            pickupMarkerHolder?.refresh()
        }
        // With a start point and retryCount 1, mapHolder.position follows the route overlay.
        if (startPoint != null && retryCount == 1) {
            mapHolder.run {
                controller?.let { controller -> position = controller.routeOverlay.position }
            }
        }
    }
}
