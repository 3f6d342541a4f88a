package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.util.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.SelectedTariff
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView

/**
 * Order-creation screen fragment; one click handler dispatches on view id, and a null view or an
 * unlisted id does nothing.
 */
class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected, OnWishesSelected, NearTaxiView {

    internal lateinit var cameraPosition: AbstractCameraPosition
    private var selectedSubTariff = MutableLiveData<SelectedTariff>()
    private var categoryTariffAdapter: CategoryTariffAdapter? = null
    private var isOrdering = false
    private var tariffsAdapter: TariffAdapter? = null
    private var dynamicPriceHolder: DynamicPrice? = null
    private var lastLoadedPoint: Point? = null

    private var poliline: AbstractPolyline? = null
    private var surgePrice = 0

    /**
     * Analytics "time" is the seconds since this mark, e.g. 12345 ms elapsed gives 12.345 before
     * rounding.
     */
    private var timeStamp = 0L
    /**
     * Only while this equals 2 does the location button fit the route instead of centering on the
     * user.
     */
    private var currentState = 2
    private var isOrderCreatingActive = false
    private var abstractMap: AbstractMap? = null
    private var isLocationEnabled = false
    lateinit var handler: Handler
    private var behavior: BottomSheetBehavior<View>? = null

    companion object {
        @JvmStatic
        fun newInstance() = CreateOrder()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.goToUserLocation -> {
                if (isLocationEnabled) {
                    // With both route points set, fit the route on screen instead of centering on the user
                    if (orderSharedViewModel.pointFrom.value != null && orderSharedViewModel.pointTo.value != null && currentState == 2) {
                        // With no polyline yet, this click moves nothing; it does not fall back to
                        // centering.
                        poliline?.let {
                            abstractMap?.moveCamera(
                                it.bounds, 50,
                                true, null
                            )
                        }
                    } else {
                        goToMyLocation(true)
                    }
                } else {
                    // Without location the camera stays put; both fine and coarse permissions are
                    // requested with request code 1.
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        1
                    )
                }
                // Sent whether or not permission was granted; cameraPosition must be initialized
                // by now or this throws.
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_current_location_button", params)
            }

            R.id.buttonCreateOrder -> {
                val text = requireView().findViewById<Button>(R.id.buttonCreateOrder)
                val textButton = text.text.toString()
                // The button label acts as the screen state, so editing these string resources
                // changes which action runs; a label matching none of them does nothing here.
                when (textButton) {
                    getString(R.string.select_category) -> expandTariff()
                    getString(R.string.arrange_delivery) -> addPointDialog()
                    getString(R.string.order_now) -> {
                        abstractMap?.setScrollGesturesEnabled(true)

                        // Sheet dragging is allowed only while the category list is shown; a
                        // missing list counts as hidden.
                        behavior?.isDraggable =
                            requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.run {
                                visibility == View.VISIBLE
                            } ?: false

                        requireView().findViewById<Button>(R.id.buttonCreateOrder).isEnabled = true

                        val categoryTariff: RecyclerView? =
                            requireView().findViewById(R.id.rvCategoryTariffs)
                        // The pin and express holder are shown exactly when the category list is
                        // hidden.
                        if (categoryTariff?.visibility == View.VISIBLE) {
                            requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                                View.VISIBLE
                        }

                        requireView().findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility =
                            View.VISIBLE
                        // This check comes before the surge check, so with the PayMe outage and
                        // PayMe as default no order is created at all.
                        if (settings.paymeDown && paymentRepository.defaultPayment.alias == Payment.PAYME_ALIAS) {
                            displayPayMeWarningDialog()
                        } else {
                            // With no selected tariff, tapping "order now" creates nothing.
                            val selectedTariff = orderSharedViewModel.selectedTariff.value
                            selectedTariff?.let {
                                // The surge dialog is shown once, then the flag is cleared so the
                                // next tap goes on to create the order; return@let leaves only
                                // this block and the button stays enabled.
                                if (it.isSurgePrice && settings.surgeDialogState) {
                                    showTariffPriceSurged(it.surgePrice)
                                    settings.setIsSurgeDialogShowed(false)
                                    return@let
                                } else {
                                    // Disabled before posting so repeated taps cannot queue a
                                    // second createOrder.
                                    requireView().findViewById<Button>(R.id.buttonCreateOrder)?.apply {
                                        isEnabled = false
                                    }
                                    // Runs on a later pass of this thread's looper, after the
                                    // click handling finishes.
                                    Handler().post(::createOrder)
                                }
                            }
                        }
                    }
                }

                // Runs for every label, including when no action matched.
                clearSmartPoints()
            }

            R.id.buttonSetPickup -> {
                onSetPickupButtonPressed()
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_set_pickup_button", params)
            }

            R.id.tvFillToAddressSecond, R.id.tvFillToAddress -> {
                abstractMap?.setScrollGesturesEnabled(true)
                clearMapAssets()

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("to")
                view?.let { Navigation.findNavController(it).navigate(search) }
            }

            R.id.clearPickUp -> {
                tariffsAdapter?.setDefaultPrice(selectedSubTariff.value)
                val dynamic: LinearLayout? =
                    requireView().findViewById(R.id.selectedTariffHolder)
                dynamic?.visibility = View.GONE
                val btn: Button? = requireView().findViewById(R.id.buttonCreateOrder)
                btn?.text = getString(R.string.select_category)

                // -1 marks no category selected.
                categoryTariffAdapter?.selectedPosition = -1
                categoryTariffAdapter?.notifyDataSetChanged()
                // postValue is delivered later, so selectedSubTariff.value still holds the old
                // tariff for the rest of this handler.
                selectedSubTariff.postValue(null)
            }

            R.id.start_express -> {
                // Prefer the installed delivery app, otherwise open its web page
                var intent = activity?.packageManager?.getLaunchIntentForPackage("com.zenvinia.theflash")
                // A null launch intent means the package is not installed.
                if (intent == null) {
                    // A null express URL falls back to the fixed web address.
                    val url = if (settings.getExpressUrl() != null) settings.getExpressUrl() else "http://www.delivery.example"
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                startActivity(intent)
            }

            R.id.b_new_max -> {
                if (activity is TestActivity) {
                    (activity as TestActivity).openDrawer()
                }
            }

            R.id.tabTaxi -> {
                isOrdering = false
                isOrderCreatingActive = false
                initNearTaxiRequests()
                val tabExpress: LinearLayout? = requireView().findViewById(R.id.tabExpress)
                tabExpress?.setVisibilityWithAlpha(true)

                // The camera is reset only when a destination exists; it goes to the pickup at
                // zoom 14 with false, then to 17.25 with true.
                if (orderSharedViewModel.pointTo.value != null) {
                    clearMapAssets()
                    orderSharedViewModel.pointFrom.value?.let { point: Point ->
                        theMap.getMap()?.moveCamera(
                            point.position, 14f,
                            false
                        )
                        theMap.getMap()?.moveCamera(
                            point.position, 17.25f, true
                        )
                    }
                }

                // Fires 600 ms later; handler is lateinit and must be assigned before this tab is
                // tapped.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        stateCallback.onStateChanged(1)
                        setOrderCreatingState(false)
                    }
                }, (100 * 6).toLong())
            }

            R.id.btn_payment -> {
                openPaymentTypeDialog()
            }

            R.id.btn_air_conditioner -> {
                val airConditionerSheetDialog = AirConditionerSheetDialog.getInstance()
                airConditionerSheetDialog.show(childFragmentManager, "airConditionerFragment")
            }

            R.id.btn_set_pickup_first -> {
                abstractMap?.setScrollGesturesEnabled(true)
                clearMapAssets()

                // pointFrom is overwritten only when a point was loaded, and the posted value
                // lands after navigate is called.
                lastLoadedPoint?.let {
                    orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)
                }

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("from")
                view?.let { Navigation.findNavController(it).navigate(search) }
                val params = Bundle()
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)
                params.putInt("surge_price", surgePrice)

                AnalyticsHelper.trackEvent("click_from_address_field_set_pickup_view", params)
            }
            // Unlike btn_set_pickup_first, this path leaves map assets and scroll gestures as they
            // are.
            R.id.llFillFromAddress -> {
                lastLoadedPoint?.let {
                    orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)
                }

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("from")
                view?.let { Navigation.findNavController(it).navigate(search) }
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_from_address_field_home_page", params)
            }

            R.id.llFillToAddress -> {
                // Replace the saved destination with an empty placeholder point
                val b = PointB("", 0.9f, 0.9f, false)
                settings.savePointB(b)
                // Clears the destination so later readers see no drop-off point.
                orderSharedViewModel.pointTo.postValue(null)

                orderSharedViewModel.pointFrom.value?.let { point: Point ->
                    theMap.getMap()?.moveCamera(
                        point.position, 14f,
                        false
                    )
                    theMap.getMap()?.moveCamera(
                        point.position, 17.25f, true
                    )
                }

                clearMapAssets()
                showCenterPin(true)

                // Reloads the address for the current camera position now that the route is gone.
                viewModel.getAddress(cameraPosition.position, false)

                // Estimates are recalculated with a null destination.
                tariffsAdapter?.updateEstimatePrices(
                    calculateEstimatePrice(dynamicPriceHolder, null)
                )
                val selectedTariff =
                    selectedSubTariff.value
                tariffsAdapter?.updateCategoryTariff(
                    selectedTariff
                )
            }
        }
    }

}
