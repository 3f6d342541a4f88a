package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.x_2
import app.binding.CreateOrderBinding
import app.binding.SheetCreateOrderBinding
import app.common.PreferenceStorage
import app.route.overlay.RouteOverlayBase
import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerOptions
import camera.CameraState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import helpers.getBitmapFromDrawable
import helpers.showToast
import java.util.ArrayList
import java.util.HashMap
import location.isGpsEnabled
import org.koin.android.ext.android.inject
import p1.q0_2
import p1.r0_2
import p1.s0_2
import p1.t0_2
import refresh.RefreshRunnable
import state.AppFlags
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position

class CreateOrderFragment : Fragment(), View.OnClickListener {
    private var mainActivity: MainActivity? = null
    private var isMapMoving = false
    private var isAnimating = false
    private var isLoading = false
    private var cameraPosition: CameraState? = null
    private var pickupMarker: MapMarker? = null
    private var originMarker: MapMarker? = null
    private var destinationMarker: MapMarker? = null
    private var pickupMarkerHolder: RouteOverlayBase? = null
    private var markerCluster: MapMarker? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var payments: ArrayList<Payment>? = null

    private var selectedTariffItem: TariffAdapter.LastSelectedTariff? = null

    private var retryCount = 0
    private var sessionStartTime = 0L
    private var sheetTranslation = 0f
    val preferences: PreferenceStorage by inject()
    private val nearTaxiInteractor: NearTaxiInteractor by inject()
    private lateinit var binding: CreateOrderBinding
    private lateinit var sheetCreateOrder: SheetCreateOrderBinding
    private lateinit var runnable: RefreshRunnable
    private lateinit var tariffAdapter: TariffAdapter
    private lateinit var categoryTariffAdapter: CategoryTariffAdapter
    private lateinit var tariffResults: x_2<List<PredictionTariffsResult>>
    private lateinit var priceHolders: x_2<List<PredictionPriceHolder>>
    private lateinit var surgeValue: x_2<Double>
    private val smartPointMarkers = HashMap<SmartPoint, MapMarker>()
    private val handler = Handler(Looper.getMainLooper())
    private var adapter: MapMarker? = null
    private var routeMarker: MapMarker? = null

    fun setOriginMarker(point: Point) {
        // Only one origin marker is kept on the map. If the map controller is null, the field
        // becomes null instead of holding a stale marker.
        originMarker?.remove()
        val options = MarkerOptions(
            Position(point.position.lat, point.position.lng)
        ).apply {
            icon = getBitmapFromDrawable(requireContext(), 2131232517)
        }
        originMarker = analytics.controller?.addMarker(options)
    }

    override fun onResume() {
        super.onResume()
        // This flag lives in the companion object, so every instance shares it for the whole
        // process, and each resume resets it to true.
        isPaymentFlowActive = true
    }

    private fun setDestinationMarker(point: Point) {
        destinationMarker?.remove()
        val options = MarkerOptions(
            Position(point.position.lat, point.position.lng)
        ).apply {
            icon = getBitmapFromDrawable(requireContext(), 2131232520)
        }
        destinationMarker = analytics.controller?.addMarker(options)
    }

    override fun onStop() {
        super.onStop()
        orderSharedViewModel.pendingAction.l(null)
        // Reading an uninitialized lateinit throws, and onStop can run before the refresh runnable
        // has been assigned.
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        smartPointMarkers.clear()
        nearTaxiInteractor.stop()
        pickupMarkerHolder?.clear()
        markerCluster?.remove()
        // Nulling the field keeps a later stop from removing a marker that is already gone.
        markerCluster = null
    }

    private fun setPickupMarker(point: Point) {
        pickupMarker?.remove()

        val icon = getBitmapFromDrawable(requireContext(), 2131232506)
        val options = MarkerOptions(
            point.position
        ).apply {
            this.icon = icon
        }

        pickupMarker = analytics.controller?.addMarker(options)
    }

    override fun onPause() {
        super.onPause()
        // Smart point markers are cleared on pause, and onStop clears their map as well, so none
        // survive leaving the screen.
        clearSmartPointMarkers()
    }

    private fun showTariffSheet() {
        bottomSheetBehavior?.isDraggable = true
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        sheetCreateOrder.bottomRootView.isVisible = true
        sheetCreateOrder.rvCategoryTariffs.isVisible = true
        var currentHeight = sheetCreateOrder.rvCategoryTariffs.height.toFloat()
        // Before the category list is laid out its height reads as 0, so any value under 10 falls
        // back to 240 px, which lets the sheet still slide up from 240 px below into place.
        if (currentHeight < 10) currentHeight = 240f
        val animate = TranslateAnimation(
            0f,
            0f,
            currentHeight,
            0f
        )
        animate.duration = 500
        // Without fillAfter the frame would jump back to its start offset when the 500 ms
        // animation ends.
        animate.fillAfter = true
        sheetCreateOrder.frameLayout.startAnimation(animate)
        // The order button is enabled only while a category is selected; -1 means no selection.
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
        val selectedTariffPrice =
            tariffAdapter.predictions?.find { it.tariffId == tariffAdapter.selectedItem?.tariff?.id }?.cost
                ?: tariffAdapter.selectedItem?.tariff?.totalPrice?.toInt()
        // Null means that neither a matching prediction nor a selected tariff total exists.
        if (selectedTariffPrice == null) return null
        return selectedTariffPrice
    }

    fun getSelectedPoints(): ArrayList<Point> = orderSharedViewModel.selectedPoints.d()

    override fun onDestroyView() {
        super.onDestroyView()
        binding.animationView.stopAnimation()
        cameraPosition?.let { camera ->
            val lat = camera.target.lat.toFloat()
            val lng = camera.target.lng.toFloat()
            val storage = preferences
            // Coordinates are stored as Float, which keeps only about 7 significant digits, so a
            // latitude of 41.3110815 comes back near 41.31108. Nothing is saved when no camera
            // position was ever recorded.
            storage.preferences.edit().putFloat("LAST_LAT", lat).apply()
            storage.preferences.edit().putFloat("LAST_LNG", lng).apply()
        }
        handler.removeCallbacks(runnable)
        createOrderViewModel.activeJob?.cancel(null)
    }

    private fun getSelectedPoint(): Point = orderSharedViewModel.selectedPoint.d()

    override fun onStart() {
        super.onStart()
        requireActivity().setTheme(com.zenvinia.mytaxi.R.style.MyTaxiAppTheme_NoActionBar)
        requireActivity().apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val currentWindow = window
            window.decorView
            // Insets controller implementation chosen by the running SDK level
            val sdkInt = Build.VERSION.SDK_INT
            (if (sdkInt >= 30) t0_2(currentWindow)
            else if (sdkInt >= 26) s0_2(currentWindow)
            else if (sdkInt >= 23) r0_2(currentWindow)
            else q0_2(currentWindow)).b0(false)
        }
        sessionStartTime = System.currentTimeMillis()

        // This is a one-shot flag: tariffs are fetched once for the current map centre, then the
        // flag is cleared even if no centre position was available.
        if (preferences.preferences.getBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", false)) {
            analytics.controller?.getCenterPosition()?.let { pos ->
                createOrderViewModel.fetchTariffs(pos)
            }
            preferences.preferences.edit().putBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", false).apply()
        }
        orderSharedViewModel.isOrderScreenActive.i(true)
        (activity as? MainActivity)?.apply {
            prepareOrderScreen()
            AppFlags.launchFlag?.let { }
            refreshUi()
            navigation().enable()
        }
        (requireActivity() as? MainActivity)?.navigation()?.show()
        // The slide-in animation runs only when retryCount is exactly 1.
        if (retryCount == 1) {
            val slideInFromRight = AnimationUtils.loadAnimation(
                requireContext(),
                com.zenvinia.mytaxi.R.anim.item_animation_from_right
            )
            binding.itemList.startAnimation(slideInFromRight)
        }
        mainActivity?.navigation()?.update()
        // No refresh is scheduled while a load is in progress.
        if (!isLoading) scheduleMapRefresh()
        orderSharedViewModel.updateDefaultPayment()
        // The express tab is hidden only when retryCount is exactly 2.
        binding.tabExpress.isVisible = retryCount != 2
        orderSharedViewModel.refreshState()
        createOrderViewModel.startSurgeRequests()
    }

    private fun locateUser() {
        if (isGpsEnabled(this)) {
            createOrderViewModel.getLastKnownLocation()
            adapter = null
        } else {
            showToast(this, "Turn on GPS")
        }
    }

    companion object {
        var isPaymentFlowActive = true
    }
}
