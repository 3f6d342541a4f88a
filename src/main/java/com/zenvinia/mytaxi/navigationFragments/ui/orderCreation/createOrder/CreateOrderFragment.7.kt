package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import analytics.AnalyticsTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import camera.CameraPosition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.navigationFragments.navigateSafely
import com.zenvinia.mytaxi.navigationFragments.navigateTo
import com.zenvinia.mytaxi.navigationFragments.setVisible
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment.PaymentTypeDialog
import com.zenvinia.mytaxi.util.ExpressConfig
import databinding.FragmentCreateOrderBinding
import databinding.SheetCreateOrderBinding
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.rotation.MapMarker
import pickup.PickupMarkerHolder
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.feature.corporate.util.textString

/**
 * Handles the create-order screen. One click listener serves every view below, and the view id
 * picks the branch. Several branches read cameraPosition, which is lateinit, so they rely on the
 * map having reported a position first.
 */
class CreateOrderFragment : Fragment(), View.OnClickListener {
    private lateinit var cameraPosition: CameraPosition
    private var pickupMarkerHolder: PickupMarkerHolder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var lastSelectedPosition: Int? = null
    private var deliveryStep: Int = 1
    private var retryCount = 0
    private var selectedTariffItem: TariffAdapter.Item? = null
    private var payments: ArrayList<Payment>? = null
    private var mainActivity: MainActivity? = null
    private var pickupMarker: MapMarker? = null
    private var destinationMarker: MapMarker? = null
    private var isPaymentFlowActive = false
    private var isMapMoving = false
    private var isAnimating = false
    private var isLocationPermissionGranted = false
    private var tariffs: List<Tariff>? = null
    private lateinit var binding: FragmentCreateOrderBinding
    private lateinit var runnable: Runnable
    private lateinit var sheetCreateOrder: SheetCreateOrderBinding
    private var sessionStartTime: Long = 0
    private var deliveryBasePrice = 0
    private val orderViewModel by activityViewModels<OrderSharedViewModel>()
    private lateinit var tariffAdapter: TariffAdapter
    private var categoryTariffAdapter: CategoryTariffAdapter? = null
    private var predictionTariffs = MutableLiveData<List<PredictionTariffsResult?>?>()
    private var predictionPrices = MutableLiveData<List<PredictionPriceHolder?>?>()
    private var predictedPrice = MutableLiveData<Double?>()
    private var selectedCategoryId = 0
    private val smartPointMarkers = hashMapOf<SmartPoint, MapMarker>()
    private val handler = Handler(Looper.getMainLooper())
    private val timestamps = ArrayList<Long>()
    private var selectedTariff = MutableLiveData<Tariff?>()
    private val paymentTypeDialog by lazy { PaymentTypeDialog() }
    private lateinit var stateCallback: OnStateChangedCallback
    private lateinit var permissionLauncher: n_2

    // Fits the camera to the route points.
    private fun centerPoints() {
        // Runs on the main dispatcher. pickupMarkerHolder is read when the coroutine runs, not
        // when it is launched, and a null holder makes the call do nothing.
        CoroutineScope(Dispatchers.Main).launch {
            val holder = pickupMarkerHolder ?: return@launch
            getMapHost().controller?.moveToBounds(holder.bounds(), l6.f_2.E(32))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.commentsContainer -> {
                val selectedTariff =
                    orderViewModel.currentTariff.value ?: return
                // The air-conditioner sheet opens only for tariffs without a deliverySetting. For
                // a delivery tariff, or when no tariff is current, the tap is ignored.
                if (selectedTariff.deliverySetting == null) {
                    val airFilterBottomSheet = AirConditionerSheetDialog()
                    airFilterBottomSheet.tariff = selectedTariff
                    airFilterBottomSheet.show(
                        childFragmentManager,
                        "airConditionerFragment"
                    )
                }
            }

            R.id.fabRoute -> {
                val firstPoint =
                    getFirstPoint()
                if (getPickupPoints() != null && firstPoint != null) {
                    centerPoints()
                }
            }

            R.id.fabMyLocation -> {
                if (isLocationPermissionGranted) {
                    // Fits the route only in category 2 with both a first point and pickup points.
                    // Otherwise the sheet is expanded when there are no pickup points, and the
                    // camera moves to the user.
                    if (getFirstPoint() != null && getPickupPoints() != null && selectedCategoryId == 2) {
                        if (pickupMarkerHolder != null) {
                            getMapHost().controller?.moveToBounds(
                                pickupMarkerHolder!!.bounds(),
                                l6.f_2.E(32)
                            )
                        }
                    } else {
                        if (getPickupPoints() == null) {
                            stateCallback.onStateChanged(BottomSheetBehavior.STATE_EXPANDED)
                        }
                        moveToMyLocation()
                    }

                } else {
                    // Fine and coarse location are requested together. The result arrives through
                    // the launcher, not here.
                    permissionLauncher.a(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                val params = LinkedHashMap<String, Any?>()
                // Seconds since the session started, as a fraction. For example, 12,345 ms gives
                // 12.345.
                params["time"] = y7.a_2.J((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                // lat and lon are left out until the camera has reported a position, so the event
                // is still logged without them.
                if (::cameraPosition.isInitialized) {
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                }
                AnalyticsTracker.logEvent(params, "click_current_location_button")
            }

            R.id.buttonSetPickup -> {
                hideMenu()
                mainActivity?.drawerVisible?.value = false
                val params = LinkedHashMap<String, Any?>()
                params["time"] = y7.a_2.J((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                params["lat"] = cameraPosition.target.lat
                params["lon"] = cameraPosition.target.lng
                AnalyticsTracker.logEvent(params, "click_set_pickup_button")
            }

            R.id.linearLayoutA -> {
                getMapHost().controller?.resetPadding()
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
                AnalyticsTracker.logEvent(params, "click_from_address_field_set_pickup_view")
            }

            R.id.linearLayoutB, R.id.smartDestinationRecyclerInner -> {
                getMapHost().controller?.resetPadding()
                val byAddress = sheetCreateOrder.textViewDestination.text.toString()

                // The destination label doubles as state. When it shows the two-, three- or
                // four-address text, the tap opens the address editor instead of the search.
                if (byAddress == getString(R.string.two_addresses) || byAddress == getString(R.string.three_addresses) || byAddress == getString(
                        R.string.four_addresses
                    )
                ) {
                    findNavController().navigateTo(R.id.toChangeAddress)
                    return
                }

                // The search is centred on a pickup point when there is one, and on the camera
                // target otherwise.
                val point = getPickupPoints()?.let { kotlin.collections.a_2.j1(it) }
                // to_add is true only while the label still shows the "where to" placeholder,
                // meaning no destination is set yet.
                val to_add =
                    sheetCreateOrder.textViewDestination.text.toString() == getString(R.string.where_to)
                val position = point?.position ?: run {
                    cameraPosition.target
                }

                findNavController().navigateSafely(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf(
                        "addressType" to "to",
                        "to_add" to to_add,
                        "currentPosition" to position
                    ),
                    navOptions {
                        // If the search dialog is already on top, it is reused rather than stacked
                        // a second time by repeated taps.
                        launchSingleTop = true
                    }
                )

            }

            R.id.tabExpress -> {
                if (ExpressConfig.isEnabled()) {
                    val params = LinkedHashMap<String, Any?>()
                    params["time"] = y7.a_2.J((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                    params["client_id"] = getPreferencesHandler().getClientId()
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                    AnalyticsTracker.logEvent(params, "click_main_express24_button")
                    // getPackageInfo throws NameNotFoundException when the package is absent. That
                    // exception is the installed check.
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

                    // The installed app is launched directly. Otherwise a web link is opened
                    // through ACTION_VIEW.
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
                    params["time"] = y7.a_2.J((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                    params["lat"] = cameraPosition.target.lat
                    params["lon"] = cameraPosition.target.lng
                    AnalyticsTracker.logEvent(params, "click_main_delivery_button")
                    // Acts on the first tariff whose alias is "delivery" and stops there. With no
                    // match, or with tariffs still null, nothing changes.
                    tariffs?.let { tariffs ->
                        for ((index, tariff) in tariffs.withIndex()) {
                            if (tariff.alias == "delivery") {
                                getMapHost().controller?.resetPadding()
                                bottomSheetBehavior?.isDraggable = false

                                with(sheetCreateOrder){
                                    buttonCreateOrder.isEnabled = true
                                    rvCategoryTariffs.visibility = View.GONE
                                    bottomRootView.visibility = View.GONE
                                    selectedTariffHolder.visibility = View.GONE
                                    buttonCreateOrder.setText(R.string.order_now)
                                }
                                // selectTariff and TariffAdapter.Item take index + 1, but
                                // scrollToPositionWithOffset takes index. For the third tariff
                                // that is 3 and 2.
                                selectTariff(tariff, index + 1, null)
                                with(binding) {
                                    // The pin and express holders are shown exactly when the
                                    // category list is hidden.
                                    if (sheetCreateOrder.rvCategoryTariffs.isVisible) {
                                        pinHolder.visibility = View.GONE
                                        expressHolder.visibility = View.GONE
                                    } else {
                                        pinHolder.visibility = View.VISIBLE
                                        expressHolder.visibility = View.VISIBLE
                                    }
                                }
                                if (tariff.deliverySetting != null) {
                                    val deliverySetting = tariff.deliverySetting
                                    // deliveryBasePrice is kept for the door-to-door sheet, which
                                    // receives it when the button is tapped.
                                    deliveryBasePrice = deliverySetting!!.deliveryBasePrice
                                    with(sheetCreateOrder) {
                                        buttonCreateOrder.text = getString(R.string.delivery_title_label)
                                    }
                                }
                                orderViewModel.deliveryMode.postValue(true)
                                selectedTariffItem = TariffAdapter.Item(tariff, index + 1)
                                val holder =
                                    sheetCreateOrder.rvTariffs.layoutManager as LinearLayoutManager
                                holder.scrollToPositionWithOffset(index, 0)
                                // The new list is built before items is cleared, because the loop
                                // reads tariffAdapter.items. Only the delivery tariff is marked
                                // selected.
                                val updatedList = ArrayList<TariffAdapter.TariffItem>()
                                for (item in tariffAdapter.items) {
                                    if (item.tariff.id == tariff.id) {
                                        updatedList.add(TariffAdapter.TariffItem(item.tariff, true))
                                        tariffAdapter.selectedItem = TariffAdapter.TariffItem(item.tariff, true)
                                    } else {
                                        updatedList.add(TariffAdapter.TariffItem(item.tariff, false))
                                    }
                                }

                                tariffAdapter.items.clear()
                                tariffAdapter.items = updatedList
                                tariffAdapter.notifyDataSetChanged()
                                tariffAdapter.deliverySelected = true

                                selectTariff(tariff, index + 1, null)
                                // Posted, so observers see the tariff on a later main-thread pass,
                                // after this handler returns.
                                selectedTariff.postValue(tariff)
                                break
                            }
                        }
                    }
                }
            }

            R.id.paymentTypeContainer -> {
                paymentTypeDialog.setAmount(getAmount())
                paymentTypeDialog.show(childFragmentManager, null)

                // A pending run of runnable is cancelled while the payment dialog is open, and
                // isPaymentFlowActive records that the flow is active.
                handler.removeCallbacks(runnable)
                isPaymentFlowActive = true
            }

            R.id.fabMenu -> {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).setupDrawerObservers()
                }
            }

            R.id.fabBack -> {
                clearRouteState()
                with(binding) {
                    topControls.setVisible(true)
                }
                getPickupPoints()?.let { points ->
                    clearSelectedCategory()
                    getFirstPoint()?.let {
                        getMapHost().controller?.moveCamera(it.position, 16.25F, true)
                    }

                    // Each check reads points.size at the moment it runs, so d1 may be called up
                    // to three times.
                    if (points.size > 3) {
                        pi.i_2.d1(points)
                    }
                    if (points.size > 2) {
                        pi.i_2.d1(points)
                    }
                    if (points.size > 1) {
                        pi.i_2.d1(points)
                    }
                }

                // Runs 600 ms later on the main looper. The move to the first point is issued
                // before it, and this later call then moves to the user's location.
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
                // The button's label is its state. Behaviour depends on which string it shows, so
                // changing these strings or their translations changes what a tap does.
                when (sheetCreateOrder.buttonCreateOrder.textString()) {
                    getString(R.string.select_category) -> {
                        selectCategory()
                    }

                    getString(R.string.delivery_title_label) -> {
                        this.getPickupPoints()?.let {
                            val doorToDoorDeliveryBottomSheet =
                                DoorToDoorDeliveryBottomSheetDialog()
                            // onDetailsSelected is set through the class, not the instance. The
                            // last assignment applies to any sheet that calls it.
                            DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected = { details ->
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
                            // missingId tracks which lookup is being tried, so the exception below
                            // names the view that was not found.
                            var missingId = R.id.showPoint
                            val showOnMap = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.showPoint)
                            if (showOnMap != null) {
                                missingId = R.id.tellDriver
                                val tellCourier = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.tellDriver)
                                if (tellCourier != null) {
                                    builder.setView(dialogView as LinearLayout)
                                    val dialog = builder.create()
                                    val screenWidth = requireContext().resources.displayMetrics.widthPixels
                                    // The dialog takes 85% of the screen width. On a 1080 px
                                    // screen that is 918 px.
                                    val dialogWidth = (screenWidth * 0.85).toInt()
                                    dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    // The window background is transparent, so only the layout's
                                    // own background shows.
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    tellCourier.setOnClickListener {
                                        dialog.dismiss()
                                    }
                                    showOnMap.setOnClickListener {
                                        dialog.dismiss()
                                    }

                                    dialog.show()
                                    // Returns once the dialog is shown. The throw below is reached
                                    // only when a required view is absent.
                                    return
                                }
                            }
                            val resourceName = dialogView.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }

                    }

                    getString(R.string.order_now) -> {
                        getMapHost().controller?.resetPadding()
                        // The sheet can be dragged only while the category list is visible.
                        bottomSheetBehavior?.isDraggable = sheetCreateOrder.rvCategoryTariffs.isVisible

                        // isSheetCollapsed is true when rvCategoryTariffs is visible.
                        val isSheetCollapsed = sheetCreateOrder.rvCategoryTariffs.visibility == View.VISIBLE
                        sheetCreateOrder.buttonCreateOrder.isEnabled = true

                        with(binding) {
                            pinHolder.visibility = if (isSheetCollapsed) View.GONE else View.VISIBLE
                            expressHolder.visibility =
                                if (isSheetCollapsed) View.GONE else View.VISIBLE
                            firstBottomSheetPart.visibility = View.VISIBLE
                        }
                        // The outage flags block ordering only when the current payment matches
                        // them. For example, IS_PAYME_DOWN has no effect with cash.
                        val paymeId = getPreferenceService().getPaymentById().alias == Payment.PAYME_ALIAS
                        val upayId = getPreferenceService().getPaymentById().alias == Payment.UPAY_ALIAS

                        // -1 means no outage, and any other value is the message shown instead of
                        // proceeding.
                        val status = when {
                            getPreferencesHandler().preferences.getBoolean("IS_PAYME_DOWN", false) && paymeId -> R.string.payme_down
                            getPreferencesHandler().preferences.getBoolean("IS_UPAY_DOWN", false) && upayId -> R.string.upay_down
                            else -> -1
                        }

                        when {
                            status != -1 -> showInfoDialog(status)

                            getFirstPoint() != null -> {
                                // The button is disabled, then re-enabled by a message posted to
                                // the main looper. It stays off only until the messages already
                                // queued have run.
                                sheetCreateOrder.buttonCreateOrder.isEnabled = false
                                Handler(Looper.getMainLooper()).post {
                                    sheetCreateOrder.buttonCreateOrder.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }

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
                params["time"] = y7.a_2.J((System.currentTimeMillis() - sessionStartTime) / 1000.0)
                params["lat"] = cameraPosition.target.lat
                params["lon"] = cameraPosition.target.lng
                AnalyticsTracker.logEvent(params, "click_from_address_field_home_page")
            }

            R.id.removeSubTariff -> {
                removeSubTariff()
            }
        }
    }

    companion object {
        /**
         * Static on the class, so it is shared by every instance of this fragment and survives its
         * recreation. It starts as true in each new process.
         */
        @JvmField
        var isFirstLaunch = true
    }
}
