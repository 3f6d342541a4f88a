/*
 * Shows an active taxi order in a rounded bottom sheet: driver, car, tariff, payment and the list
 * of route stops. The order arrives from two sources, OrderViewModel (loaded by orderId) and the
 * parent's OrderStatusViewModel, and both feed updateOrderInfo. That method fills the binding,
 * rebuilds the stop list through refreshDestinations, shows or hides rows by status and pushes the
 * order into the parent OrderStatusFragment. Editing a stop runs displayChangeAddressDialog, then
 * displayEditOrAddSheet, then showAddDestinationSheet or EditAddressBottomSheet. Their callbacks
 * change order.routePoint and call requestRoute, which redraws the list and sends the new route
 * through updateRoute.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.order.points.PointsAdapter
import analytics.Analytics
import analytics.logEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderDetailsBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.RoutePointRequest
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog
import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import app.common.PreferenceStorage
import app.callbacks.RoundedBottomSheetDialog
import app.entity.OrderEntity
import errors.ApiErrorMapper
import com.gartavan.util.Utils
import kotlinx.coroutines.launch
import listeners.ChangeDestinationListener
import listeners.DialogDismissListener
import listeners.RouteCallback
import app.listeners.ShareRideCallback
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import api.repository.OrderDataSource
import api.repository.getUrl
import api.repository.updateRoute
import ge.OrderPoint
import sheets.EditAddressBottomSheet
import util.headerTitle
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.RoutePoints
import uz.mytaxi.core.model.SinglePoint
import uz.mytaxi.feature.promocode.manager.PromoCodeManager

/**
 * The fragment is its own click listener: onViewCreated registers it on several views, and onClick
 * dispatches on the clicked view's id.
 */
class OnTheWayFragment : RoundedBottomSheetDialog(), View.OnClickListener {
    /**
     * These helpers take the fragment as a parameter, so sheet callbacks and route callbacks can
     * call them.
     */
    companion object {
        // Falls back to a default position when the point has no coordinates
        fun toMapPoint(orderPoint: SinglePoint?): Point {
            // Each coordinate falls back on its own, so a point with a latitude but a null
            // longitude keeps its latitude and gets only the default longitude; a null point also
            // gets a null address.
            return Point(orderPoint?.address, Position(orderPoint?.lat ?: 41.3006477355957, orderPoint?.lon ?: 69.24324798583984))
        }

        /**
         * Also serves as the fallback peek height of 0 in getPeekHeight.
         */
        const val DEFAULT_INDEX = 0

        /**
         * The profile letter tags the point's slot in the route; lat and lon must be non-null or
         * this throws NullPointerException, and a missing address becomes an empty string.
         */
        fun SinglePoint.toRoutePoints(profile: String): RoutePoints {
            return (RoutePoints(profile, lat!!, lon!!, address ?: ""))
        }


        /**
         * Finds the furthest set stop, checking E, then D, then C, then B, and sends every stop
         * from B up to it. For example, with B and C set and D and E null, the request holds [b,
         * c] and last is C. Every earlier stop must be non-null when a later one exists, because
         * earlier stops go through `!!`.
         */
        fun requestRoute(fragment: OnTheWayFragment, order: OrderEntity?) {
            val point = order?.routePoint
            var last: SinglePoint? = null
            val b = point?.pointB
            val c = point?.pointC
            val d = point?.pointD
            val e = point?.pointE
            // Nothing happens when the order or its routePoint is null.
            order?.let {
                if (it.routePoint != null) {
                    val routePointRequest: RoutePointRequest = if (e != null) {
                        last = e
                        RoutePointRequest(arrayListOf(b!!.toRoutePoints("b"), c!!.toRoutePoints("c"), d!!.toRoutePoints("d"), e.toRoutePoints("e")))
                    } else {
                        if (d != null) {
                            last = d
                            RoutePointRequest(arrayListOf(b!!.toRoutePoints("b"), c!!.toRoutePoints("c"), d.toRoutePoints("d")))
                        } else {
                            if (c != null) {
                                last = c
                                RoutePointRequest(arrayListOf(b!!.toRoutePoints("b"), c.toRoutePoints("c")))
                            } else {
                                if (b != null) {
                                    last = b
                                    // Only the single-stop case uses 0.0 for a missing coordinate
                                    // instead of throwing.
                                    RoutePointRequest(arrayListOf(RoutePoints("b", lat = b.lat ?: 0.0, lon = b.lon ?: 0.0, address = b.address ?: "")))
                                } else {
                                    // With no stops the request carries an empty list and last
                                    // stays null.
                                    RoutePointRequest(ArrayList())
                                }
                            }
                        }
                    }

                    // The local list is redrawn before the network call returns, so the screen
                    // shows the edited stops at once.
                    fragment.refreshDestinations(it)
                    // The companion can read the private apiServiceLazy because it is nested in
                    // the class; RouteCallback receives the fragment, the final stop and the
                    // order.
                    fragment.apiServiceLazy.value?.updateRoute(request = routePointRequest, orderId = fragment.orderId)
                        ?.enqueue(RouteCallback(fragment, last, it))
                }
            }
        }
    }

    /**
     * Set in onCreateView; every access goes through `?.`, so calls made before the view exists do
     * nothing.
     */
    var binding: OrderDetailsBinding?= null

    /**
     * Measures section3 at no more than the display width, with unbounded height, so the collapsed
     * sheet shows exactly that section; it returns 0 when there is no binding.
     */
    override fun getPeekHeight(): Int {
        val view = binding?.section3 ?: return 0
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = wm?.defaultDisplay
        val size = android.graphics.Point()
        display?.getSize(size)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return binding?.section3?.measuredHeight ?: DEFAULT_INDEX
    }

    /**
     * Must be set before onViewCreated for the order to load from the database;
     * onSaveInstanceState writes it under "order_id".
     */
    var orderId: Long? = null

    private val destinationsAdapter = PointsAdapter()

    /**
     * The current order, replaced by updateOrderInfo and by the orderLiveData observer; click
     * handlers and the address sheets read it.
     */
    @JvmField var order: OrderEntity? = null
    /**
     * Rebuilt from scratch on each refreshDestinations call and then copied into the adapter.
     */
    val pointItems = ArrayList<OrderPoint>()
    private val orderSharedViewModelLazy by sharedViewModel<OrderSharedViewModel>()
    private val apiLazy by inject<OrderDataSource>()
    private val promoCodeManagerLazy by inject<PromoCodeManager>()
    private val orderViewModelLazy by sharedViewModel<OrderViewModel>()
    /**
     * Scoped to the parent fragment so both share one instance; requireParentFragment throws if
     * this fragment has no parent when the view model is first read in onViewCreated.
     */
    private val orderStatusViewModelLazy by viewModels<OrderStatusViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Exposed as the Lazy itself, so callers must read `.value`.
     */
    @JvmField val createOrderViewModelLazy = inject<CreateOrderViewModel>()
    private val apiServiceLazy = inject<OrderDataSource>()
    private val settingsLazy = inject<PreferenceStorage>()
    val settings: PreferenceStorage get() = settingsLazy.value

    /**
     * Set in onViewCreated; analytics events report the seconds elapsed since then.
     */
    private var startTime: Long = 0


    fun showAddDestinationSheet(
        address: String,
        className: AddDestinationBottomSheet.DestinationType,
        target: AddDestinationBottomSheet.Target,
        pointColor: AddDestinationBottomSheet.PointColor,
        point: Point?
    ) {
        // Clears the shared flag that displayChangeAddressDialog checks before it decides to ask
        // for confirmation.
        orderSharedViewModelLazy.hasChosenDestinationForEdit.value = false
        order?.let { orderEntity ->
            val action = { requestRoute(this, orderEntity) }
            AddDestinationBottomSheet().also {
                // `callback` is set on the class, not the instance, so the most recently
                // shown sheet's action replaces any earlier one.
                AddDestinationBottomSheet.callback = action
                it.order = orderEntity
                it.queryText = address
                it.destinationType = className
                it.target = target
                it.pointColor = pointColor
                it.currentPoint = point
            }.show(childFragmentManager, "changeDestionation")

            val params = mutableMapOf<String, Any>()

            val status = orderEntity.status
            // For example, a sheet opened 12,345 ms after startTime logs 12.345 seconds, passed
            // through Utils.roundDecimal.
            params["time"] = Utils.roundDecimal((System.currentTimeMillis() - startTime) / 1000.0)
            // True only when the order status is exactly 106.
            params["is_driver_arrived"] = 106 == status
            Analytics.firebase.logEvent(params, "click_add_destination_button")
        }
    }

    /**
     * The EDIT target first shows EditAddressBottomSheet, which offers removal or confirmation;
     * any other target opens the add sheet directly.
     */
    fun displayEditOrAddSheet(
        address: String,
        className: AddDestinationBottomSheet.DestinationType,
        target: AddDestinationBottomSheet.Target,
        pointColor: AddDestinationBottomSheet.PointColor,
        point: Point?
    ) {
        if (target == AddDestinationBottomSheet.Target.EDIT) {
            EditAddressBottomSheet().let { sheet ->
                sheet.isGrey = pointColor == AddDestinationBottomSheet.PointColor.GREY
                // onRemovePoint is static, so the most recently opened sheet's handler replaces
                // earlier ones.
                EditAddressBottomSheet.onRemovePoint = {
                    order?.let {
                        val routePoint = it.routePoint
                        // Shift the following points up to fill the removed one
                        when (className.ordinal) {
                            // The first DestinationType constant removes B. For example, with B, C
                            // and D set, B takes C, C takes D, D takes the null E, and two stops
                            // remain.
                            0 -> {
                                routePoint?.pointB = routePoint?.pointC
                                routePoint?.pointC = routePoint?.pointD
                                routePoint?.pointD = routePoint?.pointE
                                routePoint?.pointE = null
                            }

                            1 -> {
                                routePoint?.pointC = routePoint?.pointD
                                routePoint?.pointD = routePoint?.pointE
                                routePoint?.pointE = null
                            }

                            2 -> {
                                routePoint?.pointD = routePoint?.pointE
                                routePoint?.pointE = null
                            }

                            else -> {}
                        }
                        // The route is sent again even for ordinals above 2, when routePoint has
                        // not changed.
                        requestRoute(this, it)
                    }
                }
                // Confirming reopens the add-destination flow with the same arguments.
                EditAddressBottomSheet.onConfirmAddress = {
                    showAddDestinationSheet(address, className, target, pointColor, point)
                }
                sheet.show(childFragmentManager, "edit_address")
            }
        } else {
            showAddDestinationSheet(address, className, target, pointColor, point)
        }
    }

    /**
     * Builds a header, then one Stop per intermediate point, and ends with a Finish for the last
     * set point. A Line item comes before the Finish only when fewer than four stops are set. For
     * example, with B and C set the list is Header, Stop(B), Line, Finish(C); with no routePoint
     * or no B it is Header, Empty.
     */
    fun refreshDestinations(order: OrderEntity) {
        pointItems.clear()
        pointItems += OrderPoint.Header(order.headerTitle())
        val points = order.routePoint
        points?.let {
            val pointB = it.pointB
            val pointC = it.pointC
            val pointD = it.pointD
            val pointE = it.pointE
            // Checks start from E, so a gap such as E set but C null still produces a C stop,
            // placed at the default position by toMapPoint.
            if (pointE != null) {
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointB))
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointC))
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointD))
                pointItems += OrderPoint.Finish(toMapPoint(pointE))
            } else if (pointD != null) {
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointB))
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointC))
                pointItems += OrderPoint.Line
                pointItems += OrderPoint.Finish(toMapPoint(pointD))
            } else if (pointC != null) {
                pointItems += OrderPoint.OrderPointStop(toMapPoint(pointB))
                pointItems += OrderPoint.Line
                pointItems += OrderPoint.Finish(toMapPoint(pointC))
            } else {
                if (pointB != null) {
                    pointItems += OrderPoint.Line
                    pointItems += OrderPoint.Finish(toMapPoint(pointB))
                } else {
                    pointItems += OrderPoint.Empty
                }
            }
        } ?: run {
            pointItems += OrderPoint.Empty
        }
        // The adapter's list is replaced whole, and notifyDataSetChanged rebinds every row.
        with(destinationsAdapter) {
            this.points.clear()
            this.points.addAll(pointItems)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateOrderInfo(order: OrderEntity?) {
        // A null order leaves the fragment and its views unchanged.
        order?.let {
            this.order = it

            it.driver?.let {
                binding?.details?.emailText?.text = it.name
                (binding?.details?.secondView as TextView?)?.text = it.rating.toString()
                (binding?.details?.thirdView as TextView?)?.text = it.score.toString()
                binding?.summary?.firstText?.text = "${it.carColor} ${it.carModel}"
                val carNumber = it.carNumber
                // Numbers of three or fewer characters leave both fields untouched. For example,
                // "01 A123BC" gives the region "01" (the first two characters after trim) and the
                // digits "A123BC" (from index 3 of the untrimmed string).
                if (carNumber.length > 3) {
                    val carNumberRegion = carNumber.trim().substring(0..1)
                    val carNumberDigits = carNumber.substring(3, carNumber.length)
                    binding?.summary?.thirdText?.text = carNumberRegion
                    binding?.summary?.secondText?.text = carNumberDigits
                }

                // Loads only when the URL is not blank and the fragment is attached to a parent;
                // the image view is looked up in the activity, not the binding, and the same
                // drawable serves as placeholder and error image.
                if (!it.profileImageUrl.isBlank() && parentFragment != null) {
                    val driverImageView: ImageView = requireActivity().findViewById(R.id.ivDriverPhoto)
                    driverImageView.context.imageLoader.enqueue(
                        ImageRequest.Builder(driverImageView.context)
                            .data(it.profileImageUrl)
                            .target(driverImageView)
                            .placeholder(R.drawable.driver_image)
                            .error(R.drawable.driver_image)
                            .build()
                    )
                }
            }

            // Shows "category name" when the tariff has a category, else the tariff name alone.
            if (it.tariff?.categoryName != null) {
                binding?.note?.text = "${it.tariff?.categoryName} ${it.tariff?.name}"
            } else {
                binding?.note?.text = it.tariff?.name
            }

            it.payment?.let {
                // Only this exact payment title shows the stored card; any other method shows its
                // title as is.
                if (it.title == "Payme") {
                    val hasCard = settings.userCardNumber.isNotEmpty()
                    if (hasCard) {
                        val card = settings.userCardNumber
                        // Card brand icon chosen by the card number prefix
                        val drawable = run {
                            // The first matching prefix wins. The values are drawable resource IDs
                            // for the left compound drawable, and an unmatched prefix gets the
                            // last ID.
                            when {
                                card.startsWith("9860") -> 2131232459
                                card.startsWith("8600") -> 2131232562
                                card.startsWith("4") -> 2131232563
                                card.startsWith("5") -> 2131232478
                                else -> {
                                    when {
                                        card.startsWith("62") -> 2131232558
                                        card.startsWith("22") -> 2131232481
                                        else -> 2131232430
                                    }
                                }
                            }
                        }
                        binding?.amount?.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,
                            0,
                            0,
                            0
                        )
                        // Shows the last nine characters. For example, "8600123456789012" (16
                        // characters) shows indices 7 to 15, "456789012"; shorter numbers show the
                        // cashless label.
                        if (settings.userCardNumber.length >= 9) binding?.amount?.text =
                            settings.userCardNumber.subSequence(
                                settings.userCardNumber.length - 9,
                                settings.userCardNumber.length
                            ) else binding?.amount?.setText(R.string.cashless)
                    } else binding?.amount?.setText(R.string.cashless)
                } else {
                    binding?.amount?.text = it.title
                }
            }

            // This field shows the order id, not its status.
            binding?.status?.text = it.id.toString()
            refreshDestinations(it)
            // Statuses 106 and 107 hide section1, and 105 hides row1. Each branch then runs
            // updateAirConditionerVisibility, which sets row1 and row2 again from preferences.
            // Other statuses skip that step.
            if (it.status == 106) {
                binding?.section1?.visibility = View.GONE
                updateAirConditionerVisibility()
            } else if (it.status == 105) {
                binding?.row1?.visibility = View.GONE
                updateAirConditionerVisibility()
            } else if (it.status == 107) {
                binding?.section1?.visibility = View.GONE
                updateAirConditionerVisibility()
            }
            // The peek height is measured again after the content changes, because section3's
            // height may have changed.
            peekChangeListener?.onPeekChanged(getPeekHeight())
            // Any parent that is not an OrderStatusFragment throws ClassCastException here; the
            // parent gets the order, hides its cancel button and refreshes its ride status.
            parentFragment?.let { parent ->
                val fragment = parent as OrderStatusFragment
                fragment.order = it
                fragment.hideCancelButton()
                fragment.updateRideStatus()
            }
        }
    }

    /**
     * A true shared flag shows a confirm dialog before editing, false goes straight to
     * displayEditOrAddSheet, and a null flag does nothing.
     */
    fun displayChangeAddressDialog(
        address: String,
        className: AddDestinationBottomSheet.DestinationType,
        target: AddDestinationBottomSheet.Target,
        pointColor: AddDestinationBottomSheet.PointColor,
        point: Point?
    ) {
        orderSharedViewModelLazy.hasChosenDestinationForEdit.value?.let {
            if (it) {
                val alert = AlertDialog.Builder(requireContext())
                // The activity's content view is passed only for layout parameters; attachToRoot
                // is false, so the dialog owns the view.
                val v = LayoutInflater.from(requireContext()).inflate(
                    R.layout.dialog_change_destionation,
                    requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                    false
                )
                alert.setView(v)
                val alertDialog = alert.create()
                // The transparent window background lets the layout's own background shape show.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                v.findViewById<Button>(R.id.cancelBtn)?.setOnClickListener(
                    DialogDismissListener(
                        alertDialog
                    )
                )
                // The OK listener receives the same arguments, so confirming continues the same
                // edit.
                v.findViewById<Button>(R.id.okBtn)?.setOnClickListener(
                    ChangeDestinationListener(
                        alertDialog,
                        this@OnTheWayFragment,
                        address,
                        className,
                        target,
                        pointColor,
                        point
                    )
                )
                alertDialog.show()
            } else {
                displayEditOrAddSheet(address, className, target, pointColor, point)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(
            R.layout.fragment_on_the_way_parent,
            container, /* attachToRoot = */
            false
        )
        // Every later view access goes through this binding.
        this.binding = OrderDetailsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.summary?.fab?.setOnClickListener(this)
        binding?.section1?.setOnClickListener(this)
        binding?.section2?.setOnClickListener(this)
        binding?.submitButton?.setOnClickListener(this)
        binding?.row5?.setOnClickListener(this)
        binding?.row4?.setOnClickListener(this)
        binding?.row3?.setOnClickListener(this)
        // The adapter's callbacks wrap this fragment, so list actions come back into its sheet and
        // route methods.
        binding?.items?.layoutManager = LinearLayoutManager(requireContext())
        binding?.items?.adapter = destinationsAdapter
        destinationsAdapter.apply {
            addPointCallback = AddPointListener(this@OnTheWayFragment)
            onPointChanged = PointChangedListener(this@OnTheWayFragment)
            onPointRemoved = PointRemovedListener(this@OnTheWayFragment)
            onPointSelected = PointSelectedListener(this@OnTheWayFragment)
        }
        startTime = System.currentTimeMillis()
        // Without an orderId the database load and this observer are skipped. Each emission
        // replaces order, even with null data, and the views are refreshed only when the data is
        // non-null.
        orderId?.let {
            orderViewModelLazy.getOrderByIdDbAsync(it)
            orderViewModelLazy.orderLiveData.observe(viewLifecycleOwner) { orderResut ->
                order = orderResut.data
                order?.let {
                    refreshDestinations(it)
                    updateOrderInfo(it)
                }
                // The listener is attached again on each emission, after the views are filled.
                // Setting isChecked in the loading observer below fires it only once an order has
                // arrived.
                binding?.toggle?.setOnCheckedChangeListener(AirConditionerCheckedListener(this@OnTheWayFragment))
            }
        }

        // While loading, the toggle is forced on, locked and saved as on; a false value leaves it
        // as it is, still not clickable.
        createOrderViewModelLazy.value.isLoadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding?.toggle?.isChecked = true
                binding?.toggle?.isClickable = false
                settings.setAirConditionerState(true)
            }
        }

        // The promo code flag is reset in preferences each time the view is created.
        settings.preferences.edit().putBoolean("PROMOCODE_STATE", false).apply()

        // Runs in the fragment's lifecycleScope, not the view's, so it is cancelled only when the
        // fragment is destroyed.
        lifecycleScope.launch {
            promoCodeManagerLazy.unselectAllPromoCodes()
        }


        // The parent's order stream also writes this.order through updateOrderInfo, so the latest
        // of the two sources wins.
        orderStatusViewModelLazy.orderLiveData.observe(viewLifecycleOwner) {
            updateOrderInfo(it)
        }


    }

    /**
     * Reads two boolean preferences, with false when absent. A true state shows row2 and hides
     * row1. Otherwise row1 follows the enabled flag and row2 is hidden.
     */
    private fun updateAirConditionerVisibility() {
        Logger2.forest.setTag("sdasdas")
        Logger2.forest.log("settings.airConditionerState = " + settings.preferences.getBoolean("AIR_CONDITIONER_STATE", false))
        Logger2.forest.setTag("sdasdas")
        Logger2.forest.log("settings.airConditionerEnabled = " + settings.preferences.getBoolean("IS_CONDITIONER_ENABLED", false))

        if (settings.preferences.getBoolean("AIR_CONDITIONER_STATE", false)) {
            binding?.row1?.visibility = View.GONE
            binding?.row2?.visibility = View.VISIBLE
        } else {
            binding?.row1?.visibility = if (
                settings.preferences.getBoolean("IS_CONDITIONER_ENABLED", false)
            ) View.VISIBLE else View.GONE
            binding?.row2?.visibility = View.GONE
        }
        // Hide the header when both air conditioner rows are hidden
        val rowsGone = binding?.row1?.visibility == View.GONE && binding?.row2?.visibility == View.GONE
        // For example, with the state false and the enabled flag false, both rows are gone and the
        // header is hidden.
        binding?.header?.visibility = if (rowsGone)  View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fabCall -> {
                order?.let {
                    // Without a driver phone the call button does nothing.
                    if (it.driver?.phone != null) {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        var phone = it.driver?.phone
                        // For example, "12345" becomes "+12345"; numbers that already start with
                        // "+" are left as they are.
                        if (phone != null && !phone.startsWith("+")) phone = "+$phone"
                        callIntent.data = Uri.fromParts("tel", phone, "")
                        // ACTION_DIAL only opens the dialer; with no app to handle it, the raw
                        // phone number is shown as an error.
                        try {
                            startActivity(callIntent)
                        } catch (exception: ActivityNotFoundException) {
                            val msg: String = it.driver?.phone ?: "No phone number"
                            ApiErrorMapper.showError(this, msg)
                        }
                    }
                }
            }
            R.id.llCancelOrder -> {
                // The dialog goes to the parent's fragment manager. The event reports the elapsed
                // seconds and the pickup coordinates when they are known.
                CancelSearchDriverDialog().show(parentFragmentManager, "cancelOrderConfirm")
                val params = mutableMapOf<String, Any>()
                params["time"] = Utils.roundDecimal((System.currentTimeMillis() - startTime) / 1000.0)
                order?.fromLatitude?.let { params["lat"] = it }
                order?.fromLongitude?.let { params["lon"] = it }

                Analytics.firebase.logEvent(params, "click_cancel_button_with_driver")

            }
            R.id.llShareMyRide -> {
                order?.let {
                    // Requests a share link for the order; ShareRideCallback handles the response.
                    apiServiceLazy.value?.getUrl(orderId = it.id.toString())?.enqueue(ShareRideCallback(this))
                }
            }
            R.id.btnWillBeSoon -> {
                // Only with an OrderStatusFragment parent: the order is marked notified, saved
                // locally, and then the parent is told.
                if (parentFragment is OrderStatusFragment) {
                    order?.let {
                        it.isDriverNotified = true
                        orderViewModelLazy.saveOrderDatabase(it)
                        (parentFragment as OrderStatusFragment).willBeRight(it.id)
                    }
                }

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when an orderId is set.
        orderId?.let { outState.putLong("order_id", it) }
    }

}
