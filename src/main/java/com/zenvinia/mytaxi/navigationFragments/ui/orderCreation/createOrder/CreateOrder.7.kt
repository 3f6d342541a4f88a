package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.SmartDestinationAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.modal.NotSupportedGeozoneDialog
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolylineOptions
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.GeozoneException
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.navigationFragments.data.NetworkException
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlphaInvisible
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import com.zenvinia.mytaxi.util.Debouncer
import com.zenvinia.mytaxi.view.MyRecyclerView
import java.util.ArrayList

/**
 * Order-creation screen. It wires the shared and screen view models to the map, the bottom sheet,
 * the tariff and payment rows and the smart-destination lists.
 */
class CreateOrder : Fragment(),
    View.OnClickListener,
    OnDestinationSelected,
    OnWishesSelected,
    NearTaxiView {

    var abstractMap: AbstractMap? = null
    internal var behavior: BottomSheetBehavior<View>? = null
    var currentPaymentTypes: ArrayList<Payment>? = null
    var isCommentSelected = false
    var smartDestinationAdapter: SmartDestinationAdapter? = null
    var smartDestinationAdapterInner: SmartDestinationAdapter? = null
    var tariffsAdapter: TariffAdapter? = null
    /**
     * Route distance from the latest route result that matches the current pickup and destination.
     * It may hold null when the result carries no distance.
     */
    var routeDistance = MutableLiveData<Double>()
    /**
     * Fired once per subscription, after the first successful tariffs result.
     */
    private val debouncer: Debouncer<Int>

    private fun subscribeToViewModel() {
        // removeObservers(this) detaches only observers registered with the fragment as owner. The
        // observers below are bound to viewLifecycleOwner and are dropped when the view is
        // destroyed.
        orderSharedViewModel.initNearTaxiLogic.removeObservers(this)
        orderSharedViewModel.initNearTaxiLogic.observe(viewLifecycleOwner) {
            setPaymentTypeOpen(false)
            initNearTaxiRequests()
        }

        viewModel.get_addressResult().removeObservers(this)
        viewModel.get_addressResult().observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // In state 1 an address result updates both lastLoadedPoint and lastSavedPoint and is
            // posted as pointSpecialFrom rather than pointFrom.
            if (currentState == 1) {
                when (it) {
                    is ResultData.Success -> {
                        // Undoes the offline banner shown on a NetworkException, which also
                        // restores the express tab.
                        if (requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus) != null && requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus).visibility == View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility =
                                View.VISIBLE
                        }
                        if (currentState != 3 && currentState != 2)
                            requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                                View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        val data = it.data.data.values
                        onSetA(data.formattedAddress)

                        var point = data.formattedAddress
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        lastLoadedPoint = null
                        lastLoadedPoint =
                            Point(it.data.position, point)
                        lastSavedPoint = null
                        lastSavedPoint =
                            Point(it.data.position, point)
                        orderSharedViewModel.pointSpecialFrom.postValue(lastLoadedPoint)

                        // One-shot flag. It is cleared before onSetPickupButtonPressed so a
                        // repeated address result cannot press the button twice.
                        if (openIfAddressLoaded) {
                            openIfAddressLoaded = false
                            onSetPickupButtonPressed()
                            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).setText(R.string.set_pickup_location)
                        }
                    }
                    is ResultData.Error -> {
                        // Any address error moves to state 4 and hides the suggestions. Only
                        // GeozoneException and NetworkException get extra handling, other
                        // exceptions stop here.
                        stateCallback.onStateChanged(4)
                        requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                        when (it.exception) {
                            is GeozoneException -> {
                                val dialog = NotSupportedGeozoneDialog()
                                dialog.show(childFragmentManager, "NotSupportedGeozoneDialog")
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                            }
                            is NetworkException -> {
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("Ошибка при загрузке адреса")
                                // Paired with the Success branch, which hides this banner again
                                // when an address loads.
                                requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility = View.GONE
                            }
                        }
                    }
                }
            } else if (orderSharedViewModel.pointTo.value == null) {
                // Outside state 1, address results are applied only while no destination is set.
                // Once pointTo holds a value they are ignored.
                when (it) {
                    is ResultData.Success -> {
                        if (requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus) != null && requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus).visibility == View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility =
                                View.VISIBLE
                        }
                        if (currentState != 3 && currentState != 2)
                            requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                                View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        val point =
                            it.data.data.values.formattedAddress

                        onSetA(point.toString())
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")

                        lastLoadedPoint =
                            Point(it.data.position, point)
                        orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)

                        if (openIfAddressLoaded) {
                            openIfAddressLoaded = false
                            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).setText(R.string.set_pickup_location)
                            onSetPickupButtonPressed()
                        }
                    }
                    is ResultData.Error -> {
                        stateCallback.onStateChanged(4)
                        requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                        when (it.exception) {
                            is GeozoneException -> {
                                val dialog = NotSupportedGeozoneDialog()
                                dialog.show(childFragmentManager, "NotSupportedGeozoneDialog")
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                            }
                            is NetworkException -> {
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("Ошибка при загрузке адреса")
                                requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // This callback is not bound to a lifecycle. get()!! throws if the field holds null.
        viewModel.getLoadingAddressObservableField().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.loadingAddressObservableField.get()!!) {
                    if (currentState == 1)
                        stateCallback.onStateChanged(3)
                } else {
                    // Loading finishing returns state 3 to 1 only while the sheet is hidden, so an
                    // open sheet stays in state 3.
                    if (currentState == 3) {
                        if (behavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                            stateCallback.onStateChanged(1)
                        }
                    }
                }
            }
        })

        viewModel.getTariffs().removeObservers(this)
        viewModel.getTariffs().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                // Passes the adapter's current selection so it survives a tariffs refresh. With no
                // selection the adapter gets null.
                if (adapterSelectedTariff.value != null)
                    tariffsAdapter?.updateTariffs(it.data, adapterSelectedTariff.value!!)
                else
                    tariffsAdapter?.updateTariffs(it.data, null)
            } else if (it is ResultData.Error) {
//                TODO: CHECK HANDLE TARIFFS ERROR
            }
        }
        // One-shot observer: triggers the debouncer on the first successful tariffs result, then detaches
        viewModel.getTariffs().observe(viewLifecycleOwner, object : Observer<ResultData<ArrayList<Tariff>>> {
            // An object expression rather than a lambda, so that this refers to the observer and
            // it can remove itself.
            override fun onChanged(t: ResultData<ArrayList<Tariff>>?) {
                if (t is ResultData.Success) {
                    debouncer.call(0)
                    viewModel.getTariffs().removeObserver(this)
                } else if (t is ResultData.Error) {
                    //TODO: CHECK HANDLE TARIFFS ERROR
                }
            }
        })

        viewModel.getExpressImage().removeObservers(this)
        viewModel.getExpressImage().observe(viewLifecycleOwner) {
            when (it) {
                is ResultData.Success -> {
                    if (it.data != null) {
                        val data = it.data
                        Picasso.get().load(data).into(requireView().findViewById<ImageView>(R.id.tabExpressImage))
                        requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(true)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(false)
                    }
                }
                is ResultData.Error -> {
                    requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(false)
                }
            }
        }

        orderSharedViewModel.selectedComment.removeObservers(this)
        orderSharedViewModel.selectedComment.observe(viewLifecycleOwner) {
            onCommentSelected(it)
        }

        orderSharedViewModel.isCashbackOn().removeObservers(this)
        orderSharedViewModel.isCashbackOn().observe(viewLifecycleOwner) {
            // Cashback, promo code and air conditioner changes all run the same pair:
            // updateDynamicPrice, then the estimate recalculated from dynamicPriceHolder and
            // estimatePriceResult.
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.selectedPromoCode.removeObservers(this)
        orderSharedViewModel.selectedPromoCode.observe(viewLifecycleOwner) {
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.isAirConditionerOn().removeObservers(this)
        orderSharedViewModel.isAirConditionerOn().observe(viewLifecycleOwner) {
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.initPaymentRemainder.removeObservers(this)
        orderSharedViewModel.initPaymentRemainder.observe(viewLifecycleOwner) {
            when {
                // Order matters here. Cashback plus promo code picks the combined icon first, then
                // either one alone. The payme warning applies only when neither is set and the
                // payment title contains a digit. Otherwise the icon follows the default payment
                // alias, and unknown aliases fall back to the cash icon.
                orderSharedViewModel.useCashBack.value == true && orderSharedViewModel.selectedPromoCode.value != null -> {
                    (requireView().findViewById<ImageView>(R.id.payment_type_icon))?.setImageResource(R.drawable.ic_cash_options_2)
                }
                (orderSharedViewModel.useCashBack.value == true) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_options_1)
                }
                (orderSharedViewModel.selectedPromoCode.value != null) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_options_1)
                }
                settings.paymeDown && stringContainsNumber(requireView().findViewById<TextView>(R.id.textViewPaymentTitle).text.toString()) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_payment_warning))
                }
                else ->
                    when (paymentRepository.getDefaultPayment().alias) {
                        "cash" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_order)
                        }
                        "corporate_account" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_payment_corp)
                        }
                        "payme" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_payment_card)
                        }
                        else -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_order)
                        }
                    }
            }

            when {
                // Air conditioner and comment both set gives options_2, neither gives the plain
                // ride icon, exactly one gives options_1.
                orderSharedViewModel.isAirConditionerOn().value == true && isCommentSelected -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_cash_options_2)
                orderSharedViewModel.isAirConditionerOn().value != true && !isCommentSelected -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_ride_options)
                else -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_cash_options_1)
            }

            updateDynamicPrice()
        }

        orderSharedViewModel.getSelectedPayment().removeObservers(this)
        orderSharedViewModel.getSelectedPayment().observe(viewLifecycleOwner) {
            if (it != null) {
                onPaymentSelected(it)
                // Cached payment types are reused. They are loaded only when none are held yet.
                if (currentPaymentTypes != null) {
                    currentPaymentTypes?.let { paymentTypes -> initPayments(paymentTypes) }
                } else {
                    initPaymentTypes()
                }
            }
        }

        orderSharedViewModel.pointFrom.removeObservers(this)
        orderSharedViewModel.pointFrom.observe(viewLifecycleOwner) {
            if (it != null) {
                // Without a name the pickup label falls back to "lat,lng" from Double.toString,
                // e.g. lat 41.31 and lng 69.24 give "41.31,69.24".
                if (it.name != null) {
                    onSetA(it.name!!)
                } else {
                    onSetA(it.position.lat.toString() + "," + it.position.lng.toString())
                }
                updateEstimatedPrice()
                updatePins()
            }
        }

        orderSharedViewModel.pointTo.removeObservers(this)
        orderSharedViewModel.pointTo.observe(viewLifecycleOwner) {
            if (it != null) {
                // A set destination marks the screen as ordering. Clearing it below does not reset
                // this flag.
                ordering = true
                if (it.name != null) {
                    val name = it.name!!
                    onSetB(name)
                    val point =
                        PointB(it.name!!, it.position.lat.toFloat(), it.position.lng.toFloat(), true)
                    settings.savePointB(point)
                } else {
                    onSetB(it.position.lat.toString() + "," + it.position.lng.toString())
                    val point =
                        PointB(
                            it.position.lat.toString() + "," + it.position.lng.toString(),
                            it.position.lat.toFloat(),
                            it.position.lng.toFloat(),
                            true
                        )
                    settings.savePointB(point)
                }
                val pointb = requireView().findViewById<ImageView>(R.id.clearPointTo)
                pointb?.visibility = View.VISIBLE
                updateEstimatedPrice()
                updatePins()
                requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner)
                    .setVisibilityWithAlpha(false)
            } else {
                val pointb =
                    getString(R.string.where_to)
                onSetB(pointb)
                requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner)
                    .setVisibilityWithAlpha( true)
                requireView().findViewById<ImageView>(R.id.clearPointTo)?.visibility =
                    View.INVISIBLE
            }
        }

        viewModel.getRouteResultLiveData().removeObservers(this)
        viewModel.getRouteResultLiveData().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                val pointA = orderSharedViewModel.pointFrom.value
                val pointB = orderSharedViewModel.pointTo.value
                if (pointB != null && pointA != null) {
                    // Drops route results whose endpoints no longer match the current pickup and
                    // destination, so a late response for an earlier pair is not drawn.
                    if (it.data.from == pointA.position && it.data.to == pointB.position) {
                        val points = it.data.points
                        // Distance is posted before the point-count check, so it updates even when
                        // no polyline is drawn.
                        routeDistance.postValue(it.data.data?.objectData?.distance)
                        // Only routes with more than two points are drawn.
                        if (points != null && points.size > 2) {
                            val polylineOptions = AbstractPolylineOptions()
                            var builder = LatLngBounds.Builder()
                            val pointBCoords = LatLng(pointA.position.lat, pointA.position.lng)
                            val pointBCoordsB = LatLng(pointB.position.lat, pointB.position.lng)
                            builder.include(pointBCoords)
                            builder.include(pointBCoordsB)
                            polylineOptions.addAll(points)
                            poliline = abstractMap?.addPolyline(polylineOptions)
                            // The camera is framed on pickup and destination, not on the
                            // polyline's points.
                            abstractMap?.moveCamera(pointBCoords, pointBCoordsB, 200, true, null)
                        }
                    }
                }
            }
        }

        viewModel.get_logout().removeObservers(this)
        viewModel.get_logout().observe(viewLifecycleOwner) {
            // Settings are cleared before the restart. If the fragment has no activity, only the
            // clean-up runs.
            Logout.cleanUp(settings)
            activity?.let { it1 -> Logout.restartApp(it1) }
        }

        viewModel.getSmartDestinations().removeObservers(this)
        viewModel.getSmartDestinations().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                smartDestinationAdapter?.setList(it.data)
                smartDestinationAdapter?.notifyDataSetChanged()

                smartDestinationAdapterInner?.setList(it.data)
                smartDestinationAdapterInner?.notifyDataSetChanged()
            } else if (it is ResultData.Error) {
                // Fades out only a visible list. The adapter is emptied with setList(null) either
                // way.
                if (requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility == View.VISIBLE)
                    requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).setVisibilityWithAlphaInvisible(false)
                smartDestinationAdapter?.setList(null)
                smartDestinationAdapter?.notifyDataSetChanged()

                if (requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).visibility == View.VISIBLE)
                    requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).setVisibilityWithAlpha(false)
                smartDestinationAdapterInner?.setList(null)
                smartDestinationAdapterInner?.notifyDataSetChanged()
            }
        }


        viewModel.getSmartPoints().removeObservers(this)
        viewModel.getSmartPoints().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {

                // Old markers are taken off the map before the map of markers is cleared, on
                // success and on error alike, so they never accumulate.
                smartPoints.values.forEach { marker ->
                    marker.remove()
                }
                smartPoints.clear()

                // In state 2 existing smart points are removed and none are redrawn.
                if (currentState != 2) {
                    it.data.data.smart_points?.forEach { point ->
                        point.isSelected = false
                        val options = AbstractMarkerOptions<SmartPoint>(point)
                        options.setIcon(R.drawable.ic_smart_points)
                        options.setAnchorX(0.5f)
                        options.setAnchorY(0.5f)
                        // If the map is unavailable the point gets no marker and is not tracked.
                        val nMarker = theMap.getMap()?.addMarker(options)
                        if (nMarker != null) {
                            smartPoints[point] = nMarker
                            // Points whose type is not "visible" still get a marker and stay
                            // tracked, but it is hidden.
                            nMarker.isVisible = point.type == "visible"
                        }
                    }
                }
            } else if (it is ResultData.Error) {

                smartPoints.values.forEach { marker ->
                    marker.remove()
                }
                smartPoints.clear()

            }
        }


        // Payment types are requested on every subscription, after all observers are attached.
        initPaymentTypes()
    }
}
