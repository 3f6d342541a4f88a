/*
 * Shows one past taxi order as a bottom sheet over a shared map, with stops, price breakdown, car,
 * driver and a route. On view creation the fragment reads the order from its navigation arguments,
 * registers three LiveData observers and asks the view model for the order detail. A successful
 * detail result fills the lists and map markers and then requests the route, whose result draws a
 * polyline. A delete action reports the order status to the parent through a fragment result
 * before navigating up. onDestroyView undoes the map changes, because the map holder is injected
 * and outlives this screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateMargins
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentOrderHistoryDetailBinding
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import java.io.IOException
import java.util.Locale
import kotlin.math.round
import org.koin.android.ext.android.inject
import app.common.PreferenceStorage
import app.dortatia.watchers.AddressCountParser
import map.overlay.MapOverlayHolder
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel
import app.nav.orderhistorydetail.OrderHistoryDetailFragmentArgs
import app.nav.orderhistorydetail.ReorderClickListener
import app.nav.orderhistorydetail.CallDriverClickListener
import app.orders.adapter.PointAdapter
import app.orders.adapter.OrderInfoAdapter
import app.orders.adapter.OrderItemDecoration
import app.route.overlay.RouteOverlayBase
import app.route.overlay.RouteStyle
import app.tracking.EventTracker
import app.ui.rotation.MarkerOptions
import app.data.common.Resource
import ui.orderdetail.Info
import extensions.getDrawableCompat
import extensions.showMessage as showError
import app.util3.showErrorRes
import extensions.setStatusBarColor as statusBarColor
import logging.Logger2
import uz.mytaxi.core.model.Position
import uz.mytaxi.feature.corporate.util.format
import uz.mytaxi.feature.corporate.util.formatAmount
import uz.mytaxi.feature.corporate.util.logDebug
import uz.mytaxi.feature.corporate.util.openUrl
import uz.mytaxi.feature.corporate.util.parseDate

/**
 * Fragment whose layout is inflated by the Fragment constructor and bound lazily through the
 * viewBinding delegate, so binding is usable only between onViewCreated and onDestroyView.
 */
class OrderHistoryDetailFragment : Fragment(R.layout.fragment_order_history_detail) {

    /**
     * Assigned in onViewCreated before any click listener is set, so the back buttons and the
     * delete result can rely on it.
     */
    lateinit var navController: NavController
    /**
     * Filled from the navigation arguments; when arguments are absent it stays null and every
     * status or id check below reads null.
     */
    @JvmField var orderHistory: OrderHistory? = null
    private val orderViewModel by inject<OrderHistoryDetailViewModel>()
    private val userSession by inject<PreferenceStorage>()
    /**
     * Injected map holder shared with other screens; this fragment clears it, adds markers and a
     * route, disables gestures in one case and changes its padding, so onDestroyView must reverse
     * each of these.
     */
    private val mapManager: MapOverlayHolder by inject()
    private val pointsAdapter = PointAdapter()
    private val summaryAdapter = OrderInfoAdapter()
    private val priceAdapter = OrderInfoAdapter()
    private var routeOverlay: RouteOverlayBase? = null
    private val binding: FragmentOrderHistoryDetailBinding by viewBinding(FragmentOrderHistoryDetailBinding::bind)
    /**
     * lateinit, assigned near the end of onViewCreated. The observers registered earlier touch it
     * through updateLoadingState, which works because LiveData delivers to viewLifecycleOwner only
     * once it is started, after onViewCreated returns.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    /**
     * Undoes what this screen changed on the shared map when its view goes: gestures back on, the
     * route and markers removed, and the default dp140 bottom padding restored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapManager.controller?.setScrollEnabled(true)
        mapManager.controller?.setPinchToZoomEnabled(true)
        routeOverlay?.refresh()
        mapManager.controller?.clear()
        mapManager.setPadding(0, 0, resources.getDimension(R.dimen.dp140).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        statusBarColor(R.color.black, false)
        // Removes anything a previous screen left on the shared map before this order's markers
        // are added.
        mapManager.controller?.clear()
        navController = view.findNavController()
        orderHistory =
            arguments?.let { OrderHistoryDetailFragmentArgs.fromBundle(it).orderHistory }
        // One decoration instance is added to all three lists.
        val itemDecoration = OrderItemDecoration(requireContext())
        binding.infoList1.adapter = summaryAdapter
        binding.infoList1.addItemDecoration(itemDecoration)
        binding.rvInfo2.adapter = priceAdapter
        binding.rvInfo2.addItemDecoration(itemDecoration)
        binding.pointsList.adapter = pointsAdapter
        binding.pointsList.addItemDecoration(itemDecoration)
        // Detail results drive the whole screen. Progress shows shimmer, Success fills everything
        // and triggers the route request, and Failure only shows a message.
        orderViewModel.orderDetail.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Progress -> {
                    binding.updateLoadingState(this, true)
                }
                is Resource.Success -> {
                    // This sets the sheet draggable again, so it must run before the
                    // zero-coordinate branch below, which may lock dragging once more.
                    binding.updateLoadingState(this, false)
                    val orderDetail = it.data
                    // Only "finished" and "cancelled" have branches. Any other status leaves
                    // markers, the points list and the call button untouched. If parseDate returns
                    // null, the time counts as 0, one day after the epoch is long past, and the
                    // call button is hidden.
                    if (orderHistory?.status == "finished") {
                        // Calling the driver is possible only within a day after the trip finished
                        binding.btnCall.isVisible = (orderDetail.orderFinishedTime.parseDate(
                        )?.time ?: 0L) + DateUtils.DAY_IN_MILLIS >= System.currentTimeMillis()
                        binding.rvInfo2.isVisible = true
                        pointsAdapter.submitList(orderDetail.stopPoints)
                        val eventTracker = EventTracker()
                        var shouldBreak = false
                        // Adds one marker per stop, blue for the start point and grey for the
                        // rest, and collects positions for the camera fit. The loop stops at the
                        // first stop whose latitude and longitude are both 0.0.
                        for (point in orderDetail.stopPoints) {
                            val position = point.position
                            if (!(position.lat == 0.0 && position.lng == 0.0)) {
                                val markerOptions = MarkerOptions(position)
                                val colorId =
                                    when (point.type) {
                                        OrderDetail.Type.POINT_START -> R.drawable.ic_loc_blue_16
                                        else -> R.drawable.ic_loc_grey_16
                                    }
                                markerOptions.icon =
                                    requireContext().getDrawableCompat(colorId)
                                mapManager.controller?.createMarker(markerOptions)
                                eventTracker.addPosition(point.position)
                            } else {
                                // A stop without coordinates cannot be shown on the map. Map
                                // gestures are turned off, and the sheet is expanded and locked
                                // over the map. Markers already added for earlier stops stay.
                                mapManager.controller?.setScrollEnabled(false)
                                mapManager.controller?.setPinchToZoomEnabled(false)
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                bottomSheetBehavior.isDraggable = false
                                shouldBreak = true
                                break
                            }
                        }
                        // The camera is fitted only when every stop had coordinates. The offset is
                        // 20% of screen width, so 1080 px gives 216.
                        if (!shouldBreak) {
                            mapManager.controller?.animateOffsetDefault(
                                eventTracker,
                                (resources.displayMetrics.widthPixels * 0.2).toInt()
                            )
                        }
                        // Price rows are passed in display order, with the total last. The promo
                        // amount may be null when the order has no promo.
                        priceAdapter.submitVisibleRows(
                            Info(
                                subtitle = orderDetail.minimal.formatAmount(),
                                title = R.string.corp_min_sum,
                                iconPlaceholder = "cost"
                            ),
                            Info(
                                subtitle = orderDetail.details.surgePrice.formatAmount(),
                                title = R.string.corp_surge,
                                iconPlaceholder = "surge"
                            ),
                            Info(
                                subtitle = orderDetail.details.distanceCost.formatAmount(),
                                title = R.string.corp_trip_price,
                                iconPlaceholder = "cost"
                            ),
                            Info(
                                subtitle = orderDetail.details.waitingCost.formatAmount(),
                                title = R.string.waiting_cost,
                                iconPlaceholder = "cost"
                            ),
                            Info(
                                subtitle = orderDetail.details.airConditioner.formatAmount(),
                                title = R.string.air_conditioner,
                                iconPlaceholder = "cost"
                            ),
                            Info(
                                subtitle = orderDetail.details.doorToDoor.formatAmount(),
                                title = R.string.door_to_door_label,
                                iconPlaceholder = "cost"
                            ),
                            Info(
                                subtitle = orderDetail.details.cashbackAmount.formatAmount(),
                                title = R.string.cashback,
                                iconPlaceholder = "cashback"
                            ),
                            Info(
                                subtitle = orderDetail.promo?.amount.formatAmount(),
                                title = R.string.promocode,
                                iconPlaceholder = "promo"
                            ),
                            Info(
                                subtitle = orderDetail.details.totalCost.formatAmount(),
                                title = R.string.corp_total,
                                iconPlaceholder = "total"
                            ),
                        )
                    } else if (orderHistory?.status == "cancelled"){
                        binding.btnCall.isVisible = false
                        binding.rvInfo2.isVisible = false
                        // Assumes at least one stop point. For a cancelled order only the first
                        // stop is marked, with its anchor at the horizontal centre and bottom
                        // edge, and the price list and call button are hidden.
                        val position = orderDetail.stopPoints[0].position
                        val markerOptions = MarkerOptions(position).apply {
                            anchorU = 0.5f
                            anchorV = 1.0f
                            icon =
                                requireContext().getDrawableCompat(R.drawable.ic_round_marker_outline_blue_12)
                        }
                        mapManager.controller?.createMarker(markerOptions)
                        mapManager.controller?.animateCameraDefault(
                            position,
                            16.25f,
                            true
                        )
                        pointsAdapter.submitList(orderDetail.stopPoints)
                    }
                    // A null cancel reason gives an empty subtitle rather than a formatted string
                    // with a blank reason.
                    binding.subtitle = if (orderHistory?.cancelReason == null) "" else
                        getString(
                            R.string.cancel_reason,
                            orderHistory?.cancelReason ?: "",
                        )
                    // Only these three payment titles get the "cash" icon placeholder. Any other
                    // title, or a null title treated as "", gets null.
                    val paymentTypePlaceholder = when (orderDetail.details.payment.title ?: "") {
                        "Cash", "Naqd", "Наличными" -> {
                            "cash"
                        }
                        else -> null
                    }
                    // Duration is in seconds and is rounded to whole minutes with
                    // kotlin.math.round, so 200 s gives 3.33 and shows "3". A null duration gives
                    // a null subtitle.
                    summaryAdapter.submitVisibleRows(
                        Info(
                            subtitle = orderDetail.tariffName,
                            title = R.string.detail_tariff
                        ),
                        Info(
                            subtitle = orderDetail.details.payment.title,
                            title = R.string.payment_method,
                            iconPlaceholder = paymentTypePlaceholder
                        ),
                        Info(
                            subtitle = orderDetail.id.toString(),
                            title = R.string.corp_order_id
                        ),
                        Info(
                            subtitle = orderDetail.orderStartedTime.format(
                                Locale(userSession.getCurrentLocale())
                            ),
                            title = R.string.detail_date
                        ),
                        Info(
                            subtitle = orderDetail.details.duration?.let { sec ->
                                getString(
                                    R.string.trip_duration_minute,
                                    round(sec / 60f).toInt().toString()
                                )
                            },
                            title = R.string.detail_duration
                        )
                    )
                    // With a car present, the tariff icon is loaded from the order history item,
                    // falling back to a car drawable, and the title combines colour and model.
                    // Without a car the number block, the icon and the title are cleared.
                    orderDetail.car?.let { car ->
                        val carNumber = car.governmentCarNumber
                        binding.lnCarNumber.visibility = VISIBLE
                        binding.imgCarType.visibility = VISIBLE
                        binding.imgCarType.load(orderHistory?.tariffIcon) {
                            error(R.drawable.ic_round_directions_car_white_16)
                        }
                        binding.title = getString(R.string.car_color_model,
                            car.carColor,
                            car.carModel)
                        // Numbers of three characters or fewer leave both views as they were. For
                        // "01A123BC" the region view gets "01" and the number view gets "123BC".
                        if (carNumber.length > 3) {
                            binding.carNumberRegionView.text =
                                carNumber.substring(0..1)
                            binding.carNumberView.text =
                                carNumber.substring(3 until carNumber.length)
                        }
                    } ?: run {
                        binding.lnCarNumber.visibility = GONE
                        binding.imgCarType.visibility = GONE
                        binding.title = ""
                    }

                    // The call listener is attached only when a driver exists. Whether the button
                    // shows at all was decided earlier by the status branch.
                    orderDetail.driver?.let { driver ->
                        binding.driverContainer.visibility = VISIBLE
                        binding.imgDriverAvatar.load(driver.photo) {
                            error(R.drawable.ic_round_person_white_24)
                        }
                        binding.driverNameView.text = driver.name
                        binding.ratingCountView.text = driver.rating.toString()
                        binding.tripsCountView.text = driver.rateCount.toString()
                        binding.btnCall.setOnClickListener(
                            CallDriverClickListener(
                                binding.btnCall,
                                driver,
                                this
                            )
                        )
                    } ?: run {
                        binding.driverContainer.visibility = GONE
                    }

                    // Tapping the header passes the loaded detail to the reorder listener, so this
                    // is set again on every successful detail result.
                    binding.headerCard.setOnClickListener(
                        ReorderClickListener(
                            binding.headerCard,
                            this,
                            orderDetail
                        )
                    )
                    // The route is requested only after the detail arrives, because it needs the
                    // detail's id. Its result comes back through the positions observer.
                    orderViewModel.getRoute(
                        AddressCountParser.parseUserId(userSession.getUserId()),
                        orderDetail.id
                    )
                }
                is Resource.Failure -> {
                    // An IOException shows the no-connection string. Other errors show their
                    // message, and a null error or a null message shows nothing.
                    it.error?.let { error ->
                        if (error is IOException) {
                            showErrorRes(R.string.no_connection)
                        } else error.message?.let { message -> showError(message) }
                    }
                }
            }
        })
        orderViewModel.positions.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Progress -> Unit
                is Resource.Success -> {
                    // A route needs at least two points. With fewer, nothing is drawn and the
                    // camera fit from the detail result stays.
                    val points = it.data as ArrayList<Position>
                    if (points.size > 1) {
                        val eventTracker = EventTracker()
                        for (position in points)
                            eventTracker.addPosition(position)
                        // The overlay is kept so onDestroyView can remove it from the shared map.
                        routeOverlay = mapManager.controller?.createPolyline(
                            RouteStyle().apply {
                                width = 8f
                                color = Color.parseColor("#00BEFF")
                                positions.addAll(points)
                            }
                        )
                        mapManager.controller?.animateOffsetDefault(
                            eventTracker,
                            (resources.displayMetrics.widthPixels * 0.2).toInt()
                        )
                    }
                }
                is Resource.Failure -> {
                    it.error?.let { error ->
                        if (error is IOException) {
                            showErrorRes(R.string.no_connection)
                        } else error.message?.let { message ->
                            logDebug(message)
                            showError(message)
                        }
                    }
                }
            }
        })
        // Handles the delete request sent from the action card.
        orderViewModel.actionResult.observe(viewLifecycleOwner, {
            when (it) {
                is Resource.Progress -> Unit
                is Resource.Success -> {
                    val message = requireContext().getString(R.string.successfully_deleted)
                    showError(message)
                    // The result is set before navigating up, under the key "key", with "deleted"
                    // mapped to the order status, which may be null.
                    parentFragmentManager.setFragmentResult(
                        "key",
                        bundleOf("deleted" to orderHistory?.status)
                    )
                    navController.navigateUp()
                }
                is Resource.Failure -> {
                    it.error?.let { error ->
                        if (error is IOException) {
                            showErrorRes(R.string.no_connection)
                        } else error.message?.let { message ->
                            logDebug(message)
                            showError(message)
                        }
                    }
                }
            }
        })
        // Starts the data flow. Every result arrives through the orderDetail observer registered
        // above.
        orderViewModel.getOrderDetail(
            AddressCountParser.parseUserId(userSession.getUserId()),
            orderHistory?.id
        )

        // The sheet peeks at half the screen height, so a 2000 px display gives 1000 px. The same
        // value, minus 80, becomes the map's bottom padding.
        val displayHeight = resources.displayMetrics.heightPixels
        val midScreen = (displayHeight * 0.5).toInt()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet).apply {
            peekHeight = midScreen
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Logger2.tag("DetailLog")
                    Logger2.d("slideOffset1=$slideOffset")
                    // Offsets from 0 to 1 cover movement between the peek height and the expanded
                    // state. Movement below the peek height is ignored.
                    if (slideOffset in 0.0..1.0) {
                        // The toolbar fades in with the slide only when the sheet is tall enough
                        // to reach under it. It is made invisible at offset 0 so that it stops
                        // taking touches.
                        if (bottomSheet.measuredHeight >= displayHeight - binding.toolbar.measuredHeight) {
                            Logger2.tag("DetailLog")
                            Logger2.d("slideOffset2=$slideOffset")
                            binding.toolbar.alpha = slideOffset
                            binding.toolbar.isInvisible = slideOffset == 0f
                        } else
                            binding.dim.setPadding(0, 0, 0, 0)
                        // The dim reaches at most 0.8 alpha, so an offset of 0.5 gives 0.4.
                        binding.dim.alpha = slideOffset * 0.8f
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

            })
            // Posted because the sheet's top is known only after layout. The header's top margin
            // then grows by that top, so it sits where the sheet starts.
            binding.bottomSheet.post {
                val layoutParams = binding.headerContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.updateMargins(top = (binding.bottomSheet.top + layoutParams.topMargin))
                binding.headerContainer.layoutParams = layoutParams
            }
        }
        // Both the back icon and the toolbar's navigation button leave the screen the same way.
        binding.backIcon.setOnClickListener { navController.navigateUp() }
        binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }

        binding.deleteCard.setOnClickListener {
            openUrl("https://t.me/example_support")
        }

        // The action card, not the delete card, sends the delete request. Its outcome is handled
        // by the actionResult observer.
        binding.actionCard.setOnClickListener {
            orderViewModel.deleteOrder(
                AddressCountParser.parseUserId(userSession.getUserId()),
                orderHistory?.id
            )
        }
        // The location layer is turned off, and the bottom padding is set to the peek height minus
        // 80, so map content is framed above the sheet. onDestroyView restores dp140 padding.
        mapManager.controller?.setMyLocationEnabled(false)
        mapManager.setPadding(0, 0, midScreen - 80)
    }

    /** The layout's car line and cancel-reason line, set as the data-binding variables title and subtitle. */
    private var FragmentOrderHistoryDetailBinding.title: String?
        get() = titleView.text?.toString()
        set(value) { titleView.text = value }

    /**
     * Cancel-reason text. An empty string clears the line.
     */
    private var FragmentOrderHistoryDetailBinding.subtitle: String?
        get() = subtitleView.text?.toString()
        set(value) { subtitleView.text = value }

    /**
     * Switches between shimmer placeholders and real content. The sheet cannot be dragged while
     * loading, and all four shimmers are started or stopped together.
     */
    private fun FragmentOrderHistoryDetailBinding.updateLoadingState(
        historyDetailFragment: OrderHistoryDetailFragment,
        shouldLoad: Boolean
    ) {
        shimmerContainer.isVisible = shouldLoad
        dataContainer.isVisible = !shouldLoad
        // Reads the fragment's lateinit behavior, so it relies on the observer timing described at
        // that field.
        historyDetailFragment.bottomSheetBehavior.isDraggable = !shouldLoad
        if (!shouldLoad) {
            shimmerTop.stopShimmer()
            shimmerMiddle.stopShimmer()
            shimmerBottom.stopShimmer()
            shimmerExtra.stopShimmer()
        } else {
            shimmerTop.startShimmer()
            shimmerMiddle.startShimmer()
            shimmerBottom.startShimmer()
            shimmerExtra.startShimmer()
        }
    }
}
