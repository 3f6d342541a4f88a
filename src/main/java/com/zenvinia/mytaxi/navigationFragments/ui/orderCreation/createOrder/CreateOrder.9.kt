package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlphaInvisible
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import com.zenvinia.mytaxi.util.Debouncer

class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected,
    OnWishesSelected, NearTaxiView {

    var abstractMap: AbstractMap? = null

    var containerLayoutParams: ViewGroup.LayoutParams? = null
    private lateinit var debouncer: Debouncer<Int>
    private lateinit var debouncer2: Debouncer<Int>

    private lateinit var cameraPosition: AbstractCameraPosition

    private var currentState = 0
    private var currentZoom = 0f
    internal var behavior: BottomSheetBehavior<View>? = null
    var tariffsAdapter: TariffAdapter? = null
    private var lastSelectedPoint: AbstractMarker? = null
    private var tariffPosition: Int? = null
    var isOrderCreatingActive: Boolean = false

    private var lastLoadedPoint: Point? = null

    internal fun onCameraMove(cameraPosition: AbstractCameraPosition) {
        // While state is 2 or a destination is set, the stored camera position is kept, so later
        // updates keep using the old centre.
        if (currentState != 2 && orderSharedViewModel.pointTo.value == null) {
            theMap.rememberCenter()
            this.cameraPosition = cameraPosition
        }
        // Every camera move restarts both debouncers, so a burst of moves produces a single
        // delayed update.
        debouncer.call(0)
        debouncer2.call(0)
        // Clearing this makes the next update treat the point as not yet loaded.
        lastLoadedPoint = null
    }

    private fun updateInfo() {
        if (orderSharedViewModel.pointTo.value == null || currentState != 2) {
            // The address is looked up unless both state is 2 and a destination is set.
            viewModel.getAddress(cameraPosition.position, false)

        }

        // The tariff position is used only during order creation. Otherwise, or when no tariff is
        // chosen, 0 is sent.
        tariffPosition?.let { statePosition ->
            if (isOrderCreatingActive) {
                viewModel.loadNearDrivers(false, cameraPosition.position, statePosition)
            } else viewModel.loadNearDrivers(false, cameraPosition.position, 0)
        } ?: viewModel.loadNearDrivers(false, cameraPosition.position, 0)

        viewModel.loadSmartDestinations(cameraPosition.position)

        // Smart points are only shown when the map is zoomed in far enough
        if (currentZoom > 14.753698 && currentState != 2) {
            // Smart points are not refreshed while one is selected, so the selection keeps its
            // marker.
            if (lastSelectedPoint == null) {
                viewModel.updateSmartPoints(cameraPosition.position)
            }
        } else {
            // Clearing is posted to the UI thread. If the fragment has no activity, nothing is
            // cleared.
            activity?.runOnUiThread {
                clearSmartPoints()
            }
        }
    }

    // Marks every point whose radius contains the position as selected and returns the nearest of them
    internal fun findSelectedSmartPoint(
        position: AbstractPosition,
        points: HashMap<SmartPoint, AbstractMarker>?
    ): AbstractMarker? {
        var minimalDelta = Float.MAX_VALUE
        var closestPoint: AbstractMarker? = null
        points?.forEach { (point, marker) ->
            val delta = position.deltaLatLng(marker.position)
            // A marker is flagged only when it is inside its own radius and nearer than every
            // marker checked before it, so earlier matches stay selected and the result depends on
            // the map's iteration order. A null or empty map returns null.
            if (delta < point.radius && delta < minimalDelta) {
                minimalDelta = delta
                marker.isSelected = true
                closestPoint = marker
            }
        }
        return closestPoint
    }

    private fun initBehavior() {
        behavior = BottomSheetBehavior.from(requireView().findViewById(R.id.bottom_sheet))
        behavior?.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // onSlide fires on every drag frame, so this reset runs repeatedly while the
                    // offset stays below 0.1.
                    if (slideOffset < 0.1) {
                        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        abstractMap?.setScrollGesturesEnabled(true)
                        view?.findViewById<ImageView>(R.id.fabMyLocation)?.setVisibilityWithAlphaInvisible(
                            true
                        )
                        view?.findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.visibility =
                            View.GONE
                        view?.findViewById<RelativeLayout>(R.id.bottomRootView)?.visibility =
                            View.GONE
                        // Once collapsed, the sheet can be neither dragged nor hidden until these
                        // flags are set again.
                        behavior?.isDraggable = false
                        behavior?.isHideable = false
                        view?.findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
                        if (tariffsAdapter?.determineCategory(selectedSubTariff.value) == true)
                            view?.findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility =
                                View.VISIBLE
                        else
                            view?.findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility =
                                View.GONE
                        view?.findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                            View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility =
                            View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                            View.VISIBLE
                    }
                }
            })
        }
    }
}
