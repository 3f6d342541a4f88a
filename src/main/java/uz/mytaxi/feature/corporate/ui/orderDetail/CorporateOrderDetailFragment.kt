/*
 * Shows one corporate order's details on a bottom sheet laid over a map that other screens share,
 * and draws the trip's route on that map. onViewCreated registers an observer on the view model's
 * state, asks the view model for the order named in the navigation arguments, and then sets up the
 * sheet and the map padding. A Success state fills the sheet's text fields and draws the route. If
 * the route has no usable points, it locks the map and expands the sheet instead. onDestroyView
 * undoes each map change, since the map holder outlives this fragment.
 */
package uz.mytaxi.feature.corporate.ui.orderDetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.tracking.EventTracker
import app.route.overlay.RouteOverlayBase
import app.route.overlay.RouteStyle
import app.ui.counter.HeaderView as UiState
import app.ui.rotation.MarkerOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import corporate.order.CorporateOrderDetailFragmentArgs
import corporate.order.CorporateOrderDetailViewModel as CorporateOrderDetailVM
import extensions.getDrawableCompat
import extensions.showMessage
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import uz.mytaxi.core.model.Position
import uz.mytaxi.feature.corporate.databinding.FragmentOrderDetailBinding
import uz.mytaxi.feature.corporate.util.formatDayMonthTime
import uz.mytaxi.feature.corporate.util.safety
import java.util.Locale

class CorporateOrderDetailFragment : Fragment(R.layout.fragment_order_detail) {

    private val binding by viewBinding(FragmentOrderDetailBinding::bind)
    private val viewModel: CorporateOrderDetailVM by viewModel()
    private val userSession: CorporateCompanyPreferences by inject()
    private val languageProvider: AppPreferences by inject()
    /**
     * Injected holder of the map that other screens also use, so every setting changed here must
     * be put back in onDestroyView.
     */
    private val mapManager: MapOverlayHolder by inject()

    private lateinit var navController: NavController
    /**
     * Assigned later in onViewCreated, after the observer is registered, but read inside the
     * Success branch. Observers tied to viewLifecycleOwner receive values only once the view
     * lifecycle has started, which happens after onViewCreated returns.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    /**
     * Stays null unless a route with at least two points was drawn, so the refresh call in
     * onDestroyView does nothing in other cases.
     */
    private var routeLine: RouteOverlayBase? = null

    /**
     * Undoes what this screen changed on the shared map: it turns the map's gestures back on, removes
     * the route and markers, and restores the default dp140 bottom padding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapManager.controller?.setScrollEnabled(true)
        mapManager.controller?.setPinchToZoomEnabled(true)
        routeLine?.refresh()
        mapManager.controller?.clear()
        val radius = resources.getDimension(R.dimen.dp140).toInt()
        mapManager.setPadding(0, 0, radius)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // Clears overlays left by an earlier screen before this order's route and markers are
        // added.
        mapManager.controller?.clear()
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                UiState.Loading -> {}
                UiState.Offline -> {
                    // Hides the details content while offline, but keeps its layout space.
                    binding.ln0.visibility = View.INVISIBLE
                    R.string.noConnection.showMessage(this@CorporateOrderDetailFragment)
                }
                is UiState.Success -> {
                    binding.ln0.visibility = View.VISIBLE
                    val order = it.data
                    binding.apply {
                        tvTariff.text = order.getTariffName()
                        // The date is formatted with a Locale built from the stored app language,
                        // not the device locale.
                        tvDateTime.text = order.config.formatDayMonthTime(
                            Locale(languageProvider.getLanguage())
                        )
                        tvFrom.apply {
                            val address = order.getFromAddress()
                            if (address.isNullOrEmpty()) {
                                setText(R.string.not_specified)
                            } else {
                                text = address
                            }
                        }
                        tvTo.apply {
                            val address = order.getToAddress()
                            if (address.isNullOrEmpty()) {
                                setText(R.string.not_specified)
                            } else {
                                text = address
                            }
                        }
                        safety { tvPrice.text = order.getCost().getTotal().toString() }
                        tvDuration.text = getString(R.string.trip_duration_minute, order.getDuration().toString())
                        safety {
                            val car = order.getCar()
                            // The plate is split by fixed indices: characters 0 and 1 go in the
                            // first view, and index 2 is skipped. For "01 A123BC" this gives "01"
                            // and "A123BC".
                            tvCarPlate.text = car.number.slice(0..1)
                            tvCarPlateRest.text = car.number.slice(3 until car.number.length)
                            tvCarColorModel.text = getString(
                                R.string.car_color_model, car.color, car.model
                            )
                        }
                        safety {
                            val driver = order.getDriver()
                            imgDriverAvatar.load(driver.getPhoto()) {
                                error(R.drawable.default_avatar)
                            }
                            tvDriverName.text = driver.getName()
                            tvDriverRating.text = driver.getRating().toString()
                            tvRidesCount.text = driver.ridesCount.toString()
                        }
                        safety {
                            val sum = order.getCost()
                            // Each part of the cost breakdown goes to its own setter on the
                            // binding, and the total comes last.
                            setMinimal(sum.getMinimal())
                            setSurge(sum.getSurge())
                            setAirConditioner(sum.getAirConditioner())
                            setDoorToDoor(sum.getDoorToDoor())
                            setWaiting(sum.getWaiting())
                            setDistance(sum.getDistance())
                            setPromo(sum.getPromo())
                            setTotal(sum.getTotal())
                        }
                        // Each route entry is reversed into a Position: element 1 is passed first
                        // and element 0 second.
                        val routes = order.getRoute()
                            .map { Position(it[1].toDouble(), it[0].toDouble()) }
                        val start = routes.getOrNull(0)
                        // A zero start point means no route was recorded: lock the map's gestures and show the full sheet
                        if (start != null && start.lat == 0.0 && start.lng == 0.0) {
                            mapManager.controller?.setScrollEnabled(false)
                            mapManager.controller?.setPinchToZoomEnabled(false)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            bottomSheetBehavior.isDraggable = false
                        } else if (routes.size > 1) {
                            // Collects every route point so that animateOffsetDefault can move the
                            // camera to show the whole trip.
                            val eventTracker = EventTracker()
                            routes.forEach(eventTracker::addPosition)
                            val routeStyle = RouteStyle().apply {
                                width = 8f
                                color = Color.parseColor("#00BEFF")
                                positions.addAll(routes)
                            }
                            // The polyline is kept in routeLine so that onDestroyView can call
                            // refresh on it.
                            routeLine = mapManager.controller?.createPolyline(routeStyle)
                            mapManager.controller?.createMarker(
                                MarkerOptions(routes[0]).apply {
                                    icon = requireContext().getDrawableCompat(R.drawable.ic_location_blue_14)
                                }
                            )
                            mapManager.controller?.createMarker(
                                MarkerOptions(routes[routes.size - 1]).apply {
                                    icon = requireContext().getDrawableCompat(R.drawable.ic_location_gray_14)
                                }
                            )
                            val displayWidth = resources.displayMetrics.widthPixels
                            // The camera offset is 20% of the screen width. On a 1080 px wide
                            // screen this is 216 px.
                            val offset = (displayWidth * 0.2).toInt()
                            mapManager.controller?.animateOffsetDefault(eventTracker, offset)
                        }
                    }
                }
                is UiState.Error -> {
                    // Shows a fixed fallback text when the error has no throwable or no localized
                    // message.
                    showMessage(it.throwable?.localizedMessage ?: "Something wrong")
                }
            }
        }
        // If the arguments or their order are missing, no request is sent and the state stays
        // unfilled.
        arguments?.let {
            CorporateOrderDetailFragmentArgs.fromBundle(it)
        }?.order?.let {
            viewModel.getOrderDetail(
                userSession.getCompanyId(),
                it.getOrderId(),
                languageProvider.getLanguage()
            )
        }
        bottomSheetBehavior = BottomSheetBehavior.from<NestedScrollView>(
            binding.bottomSheet
        )
        // The collapsed sheet shows half the screen height. On a 2400 px tall screen it peeks at
        // 1200 px.
        bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels * 0.5).toInt()
        binding.backButton.setOnClickListener {
            navController.popBackStack()
        }
        // Turns off the my-location indicator. onDestroyView does not turn it back on.
        mapManager.controller?.setMyLocationEnabled(false)
        // The map's bottom padding is the peek height minus 20 px (1180 px in the example above),
        // so map content sits above the collapsed sheet. onDestroyView later resets it to dp140.
        mapManager.setPadding(0, 0, (resources.displayMetrics.heightPixels * 0.5).toInt() - 20)
    }
}
