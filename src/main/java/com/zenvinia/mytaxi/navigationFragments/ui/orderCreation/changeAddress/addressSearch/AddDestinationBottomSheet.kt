/*
 * Lets the user search for or pick an address that adds or replaces a stop in an order's route.
 * Text typed in the field drives AddressSearchViewModel searches near the order's position, and
 * its LiveData responses fill an AddressListAdapter in which street entries expand into
 * sub-addresses. A pick from the list, from favorites or from the map result ends in
 * applySelectedPoint. That method writes the point into order.routePoint according to target and
 * destinationType, saves the order, calls the companion callback and closes the sheet. pointColor
 * is read when the view is created, and callback must be assigned before any point is applied.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import app.address.Address
import app.address.AddressEditorActionListener
import app.address.AddressFocusListener
import app.address.AddressListAdapter
import address.AddressesCallback
import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.databinding.LayoutAddDestionationBinding
import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.getCurrentLanguage
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.observeTextChanges
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import app.favorites.navigation.BottomSheetDismissListener
import app.favorites.navigation.BottomSheetShowListener
import logging.Logger
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.entity.OrderEntity
import positions.getPosition
import app.data.common.Resource
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.AbsoluteCornerSize
import uz.mytaxi.core.util.view.hideKeyboard
import com.zenvinia.mytaxi.navigationFragments.showKeyboard
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.SinglePoint

/**
 * Callers set the public fields before showing the sheet; the observers and listeners registered
 * in onViewCreated read them later.
 */
class AddDestinationBottomSheet : BottomSheetDialogFragment() {

    /**
     * The entity whose routePoint is changed in place and then saved. While it is null, searches
     * have no position and applySelectedPoint does nothing, so the sheet stays open.
     */
    var order: OrderEntity? = null
    /**
     * Chooses which RoutePoint slot applySelectedPoint writes; null or an unhandled value leaves
     * the route unchanged.
     */
    var destinationType: DestinationType? = null
    /**
     * ADD shifts the existing point along before inserting; EDIT overwrites the slot; null changes
     * nothing.
     */
    var target: Target? = null
    /**
     * Picks the field icon and the "red"/"grey" argument sent to the map screen; null skips both.
     */
    var pointColor: PointColor? = null
    /**
     * Only its position is read, and it is passed to the map screen as "currentPosition".
     */
    var currentPoint: Point? = null
    private val addressAdapter = AddressListAdapter()
    /**
     * Backing list given to the adapter by setItems; each full search or recent-places response
     * clears and refills it.
     */
    private val addressItems = ArrayList<Address>()
    /**
     * Maps an adapter position to the streetPoiId of the parent being expanded there, so the
     * sub-address response, which returns only that position, can be tied back to its street.
     */
    private val pendingStreets = HashMap<Int, Any?>()
    /**
     * Children inserted under each expanded street, keyed by streetPoiId; an entry is removed when
     * that street collapses.
     */
    private val expandedChildren = HashMap<Any?, ArrayList<Address>>()
    private val orderViewModel: OrderViewModel by viewModel()
    /**
     * Text placed in the field when the view is created.
     */
    var queryText: String = ""
    @JvmField
    var selectedCandidate: CandidatesItem? = null
    val addressSearchViewModel: AddressSearchViewModel by inject()
    private val mapOverlayHolder: MapOverlayHolder by inject()
    val viewBinding: LayoutAddDestionationBinding by viewBinding(
        LayoutAddDestionationBinding::bind,
    )
    /** The search field, under the name the clear-click hub reads. */
    val binding get() = AddressSearchBottomSheet.SearchFields(viewBinding.etBy)
    /**
     * Shared analytics payload: "query_text" follows every text change, and each event overwrites
     * "description" and "status" before logging.
     */
    val analyticsParams: HashMap<String, Any?> = hashMapOf()

    /**
     * The dialog built in onCreateDialog uses this theme.
     */
    override fun getTheme() = com.zenvinia.mytaxi.R.style.RoundedBottomSheetSaveStateTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.zenvinia.mytaxi.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(com.zenvinia.mytaxi.R.layout.layout_add_destionation, container, false)

    /**
     * Show and dismiss events of the dialog are passed to listeners that receive this fragment;
     * dismissWithAnimation makes dismiss run the sheet's hide animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
            .apply {
                setOnShowListener(BottomSheetShowListener(this, this@AddDestinationBottomSheet, 1))
                dismissWithAnimation = true
                setOnDismissListener(BottomSheetDismissListener(this@AddDestinationBottomSheet, 1))
            }
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed in code, and logs the payload with
     * status "failure".
     */
    override fun onCancel(dialog: DialogInterface) {
        Logger.tag("dismissed")
        Logger.d("onCancel AddDestinationBottomSheet")
        analyticsParams["description"] = "user_swipe_down_search_bottom_sheet"
        analyticsParams["status"] = "failure"
        AnalyticsTracker.log(analyticsParams)
    }

    /**
     * Decides how applySelectedPoint treats the chosen slot.
     */
    enum class Target {
        ADD,
        EDIT,
    }

    /**
     * Maps onto the pointB to pointE fields of RoutePoint.
     */
    enum class DestinationType {
        POINT_B,
        POINT_C,
        POINT_D,
        POINT_E
    }

    enum class PointColor {
        GREY,
        RED,
    }

    /**
     * Runs only when the order has a position. It sends a request with the order's pickup
     * coordinates and passes the asynchronous response to AddressesCallback together with the view
     * model. It is used when the search text becomes blank.
     */
    fun requestAddresses() {
        order?.let { order ->
            order.getPosition()?.let {
                val viewModel = addressSearchViewModel
                viewModel.repository.getAddresses(
                    order.fromLatitude!!,
                    order.fromLongitude!!
                ).enqueue(AddressesCallback(viewModel))
            }
        }
    }

    /**
     * Styles the sheet, connects the search field, the list and the view model observers, and
     * registers the routes by which a point is picked: list, favorites and map result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Card background: rounded top corners sized by sheet_corner and square bottom corners.
        // SHADOW_COMPAT_MODE_ALWAYS draws the shadow on every API level.
        with(ShapeAppearanceModel.Builder()) {
            setAllCorners(RoundedCornerTreatment())
            setTopLeftCornerSize(resources.getDimension(R.dimen.sheet_corner))
            setTopRightCornerSize(resources.getDimension(R.dimen.sheet_corner))
            setBottomLeftCornerSize(AbsoluteCornerSize(0F))
            setBottomRightCornerSize(AbsoluteCornerSize(0F))
            build()
        }.run {
            MaterialShapeDrawable(this)
        }.apply {
            setTint(Color.parseColor("#FFFFFF"))
            paintStyle = Paint.Style.FILL
            shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
            initializeElevationOverlay(requireContext())
            elevation = 28F
            setShadowColor(Color.parseColor("#EAE9E9"))
        }.also { dr ->
            viewBinding.cardContainer.background = dr
        }

        // RelativeCornerSize(0.5) makes each radius half the shorter side, so a square fab
        // container is drawn as a circle.
        with(ShapeAppearanceModel.Builder()) {
            setAllCorners(RoundedCornerTreatment())
            setAllCornerSizes(RelativeCornerSize(0.5F))
            build()
        }.run {
            MaterialShapeDrawable(this)
        }.apply {
            setTint(Color.parseColor("#EDB118"))
            paintStyle = Paint.Style.FILL
            shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
            initializeElevationOverlay(requireContext())
            elevation = 32F
            setShadowColor(Color.parseColor("#FFCF54"))
        }.also { dr ->
            viewBinding.fabContainer.background = dr
        }

        // A null pointColor keeps the icon set in the layout.
        when (pointColor) {
            PointColor.GREY -> {
                viewBinding.byIcon.setImageResource(com.zenvinia.mytaxi.R.drawable.ic_frame_12)
            }
            PointColor.RED -> {
                viewBinding.byIcon.setImageResource(com.zenvinia.mytaxi.R.drawable.ic_b_point)
            }
            else -> {}
        }

        viewBinding.etBy.onFocusChangeListener = AddressFocusListener(this, 0)

        viewBinding.etBy.setOnEditorActionListener(AddressEditorActionListener(this, 0))

        viewBinding.etBy.setText(queryText)
        viewBinding.etBy.showKeyboard()

        // The fragment instance outlives its view, so the list is emptied whenever a new view is
        // built.
        addressItems.clear()
        viewBinding.rvAddresses.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvAddresses.adapter = addressAdapter

        // Uses layer_address as the divider; the !! throws if that drawable cannot be loaded.
        viewBinding.rvAddresses.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL,
            )
                .apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            com.zenvinia.mytaxi.R.drawable.layer_address,
                        )!!,
                    )
                },
        )

        // Starting a drag on the list hides the keyboard, so more results become visible.
        viewBinding.rvAddresses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewBinding.etBy.hideKeyboard()
                }
            }
        })

        // Text that is blank after trim, for example "  ", takes the else branch: the favorites
        // fab comes back, nearby addresses are requested and the clear icon is hidden. Any other
        // text runs a search.
        viewBinding.etBy.observeTextChanges { text ->
            analyticsParams["query_text"] = text
            if (text.trim().toString() != "") {
                val firstPosition = order?.getPosition()

                // The picked street is kept while the field still holds its name, so a house
                // number typed after it is searched within that street. Example: after picking
                // "Main St", "Main St 12" is sent with its streetPoiId; once the text no longer
                // contains "Main St" the candidate is dropped.
                selectedCandidate?.address?.let {
                    if (!text.contains(it)) {
                        selectedCandidate = null
                    }
                }
                // Read after a stale candidate is cleared, so the search uses only a still-matching
                // street.
                val streetPoid = if (selectedCandidate != null) selectedCandidate?.streetPoiId else null

                // The search runs, and the clear icon is shown, only when the order has a
                // position. The fab is hidden in either case.
                firstPosition?.let {
                    addressSearchViewModel.fetchAddresses(
                        it.lat,
                        it.lng,
                        streetPoid,
                        text,
                        getCurrentLanguage(),
                    )
                    viewBinding.clearByIcon.visibility = View.VISIBLE
                }

                viewBinding.fabContainer.visibility = View.GONE
            } else {
                viewBinding.fabContainer.visibility = View.VISIBLE
                requestAddresses()
                viewBinding.clearByIcon.visibility = View.GONE
            }
        }

        // Ignores responses that are not Success and responses with null candidates. A Success
        // replaces the whole list.
        addressSearchViewModel.addresses.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    response.data.data?.candidates?.let { candidates ->

                        if (candidates.isNotEmpty()) {
                            viewBinding.emptyAddress.visibility = View.GONE
                            viewBinding.rvAddresses.visibility = View.VISIBLE
                        } else {
                            viewBinding.emptyAddress.visibility = View.VISIBLE
                            viewBinding.rvAddresses.visibility = View.GONE
                        }

                        // A candidate without an addressId is a street, so it becomes an
                        // expandable AddressParent. A candidate with an addressId is a full
                        // address.
                        candidates.map {
                            if (it.addressId == null) {
                                Address.AddressParent(
                                    it.formattedAddress, it.address, it.distance, it.addressId,
                                    it.destinationId, it.location, it.lang, it.streetPoiId,
                                    it.isFavorite, it.alias, 0,
                                )
                            } else {
                                Address.AddressRegular(
                                    it.formattedAddress, it.address, it.distance, it.addressId,
                                    it.destinationId, it.location, it.lang, it.streetPoiId,
                                    it.isFavorite, it.alias,
                                )
                            }
                        }.also { mapped ->
                            addressItems.clear()
                            addressItems.addAll(
                                mapped,
                            )
                            addressAdapter.setItems(addressItems)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // The index in the pair is the adapter position that was sent with fetchSubAddresses.
        // Children are inserted there and also stored under that position's street id so a
        // collapse can remove them.
        addressSearchViewModel.subAddresses.observe(viewLifecycleOwner) { (response, index) ->
            when (response) {
                is Resource.Success -> {
                    response.data.data?.candidates?.let { candidates ->
                        candidates.map {
                            Address.AddressChild(
                                it.formattedAddress, it.address, it.distance, it.addressId,
                                it.destinationId, it.location, it.lang, it.streetPoiId,
                                it.isFavorite, it.alias,
                            )
                        }.also { mapped ->
                            addressAdapter.insertItems(index, ArrayList(mapped))
                            expandedChildren[pendingStreets[index]] = ArrayList<Address>(mapped)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Recent places, excluding those with alias "home", "work" or "other". Items with a null
        // alias are kept. A null value is ignored.
        addressSearchViewModel.candidates.observe(viewLifecycleOwner) { response ->
            response?.let {
                it.filter { item -> item.alias !in listOf("home", "work", "other") }.also { filtered ->
                    addressItems.clear()
                    addressItems.addAll(
                        filtered.map {
                            Address.AddressRecently(
                                it.formattedAddress, it.address, it.distance, it.addressId,
                                it.destinationId, it.location, it.lang, it.streetPoiId,
                                it.isFavorite, it.alias,
                            )
                        },
                    )
                    addressAdapter.setItems(addressItems)
                }
            }
        }

        // Clearing the text goes through the blank branch of the text observer, which brings back
        // nearby addresses and the fab.
        viewBinding.clearByIcon.setOnClickListener {
            viewBinding.etBy.setText("")
        }

        // isAdd is true for an expand and false for a collapse. Without an order position an
        // expand does nothing.
        addressAdapter.onItemCheckedListener = { position, isAdd, item ->
            if (isAdd) {
                val firstPosition = order?.getPosition()
                if (firstPosition != null) {
                    // Recorded before the request so that the response's index can find this
                    // street.
                    pendingStreets[position] = item.streetPoiId
                    addressSearchViewModel.fetchSubAddresses(
                        firstPosition.lat,
                        firstPosition.lng,
                        item.streetPoiId,
                        getCurrentLanguage(),
                        position,
                    )
                }
            } else {
                // The items removed are those stored when this street was expanded, else rebuilt
                // from the latest sub-address response. With no sub-address response yet nothing
                // is removed.
                val addressesCandidates =
                    addressSearchViewModel.subAddresses.value?.first
                when (addressesCandidates) {
                    is Resource.Success -> {
                        addressesCandidates.data.data!!.candidates!!.map {
                            Address.AddressChild(
                                it.formattedAddress, it.address, it.distance, it.addressId,
                                it.destinationId, it.location, it.lang, it.streetPoiId,
                                it.isFavorite, it.alias,
                            )
                        }.also { mapped ->
                            addressAdapter.removeItems(
                                position,
                                expandedChildren.remove(item.streetPoiId) ?: ArrayList<Address>(mapped),
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // A full address is applied at once. A street is kept as selectedCandidate instead.
        // Writing its address into the field then triggers a search with its streetPoiId: picking
        // street "Main St" leaves "Main St" in the field with the cursor at the end, ready for a
        // house number.
        addressAdapter.onItemClickListener = {
            analyticsParams["description"] = "user_click_sub_address"
            analyticsParams["status"] = "success"
            if (it.addressId != null) {
                applySelectedPoint(SinglePoint(it.location.lat, it.location.lng, it.address))
            } else {
                selectedCandidate = it
            }

            viewBinding.etBy.setText("")
            viewBinding.etBy.append(it.address)
            viewBinding.etBy.setSelection(viewBinding.etBy.text.length)
        }

        // Works the same as the click listener above; only the analytics description differs.
        addressAdapter.onDeleteListener = {
            analyticsParams["description"] = "user_click_address"
            analyticsParams["status"] = "success"
            if (it.addressId != null) {
                applySelectedPoint(SinglePoint(it.location.lat, it.location.lng, it.address))
            } else {
                selectedCandidate = it
            }

            viewBinding.etBy.setText("")
            viewBinding.etBy.append(it.address)
            viewBinding.etBy.setSelection(viewBinding.etBy.text.length)
        }

        // Applies the item as a point whether or not it has an addressId.
        addressAdapter.onSelectListener = {
            viewBinding.etBy.hideKeyboard()
            applySelectedPoint(SinglePoint(it.location.lat, it.location.lng, it.address))

            viewBinding.etBy.setText("")
            viewBinding.etBy.append(it.address)
            viewBinding.etBy.setSelection(viewBinding.etBy.text.length)
        }

        viewBinding.fabFavorites.setOnClickListener {
            openFavorites()
        }

        // Requires this sheet to be a child of OnTheWayFragment inside OrderStatusFragment; any
        // other host throws ClassCastException here.
        val orderStatusFragment =
            (parentFragment as OnTheWayFragment).parentFragment as OrderStatusFragment
        // Receives the address picked on the map
        orderStatusFragment.setFragmentResultListener(
            OnTheWayFragment::javaClass.toString(),
        ) { _, result ->
            @Suppress("DEPRECATION")
            val selectedPlace =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("picked_address", NewAddressModel::class.java)
                } else {
                    result.getParcelable<Parcelable>("picked_address") as? NewAddressModel
                }

            selectedPlace?.also {
                applySelectedPoint(SinglePoint(selectedPlace.lat, selectedPlace.lon, selectedPlace.street))
            }
        }

        // The tap logs the payload with status "failure", resets the map overlay padding and opens
        // the map screen with the colour and the current position. A null pointColor only logs and
        // hides the keyboard.
        val mapLayout = viewBinding.tvMapBy
        mapLayout.setOnClickListener {
            Logger.tag("selectByMap")
            Logger.d(mapLayout.javaClass.simpleName)
            analyticsParams["description"] = "user_click_set_on_map"
            analyticsParams["status"] = "failure"
            AnalyticsTracker.log(analyticsParams)
            viewBinding.etBy.hideKeyboard()
            when (pointColor) {
                PointColor.RED -> {
                    mapOverlayHolder.setPadding(0, 0, 0)
                    findNavController().navigateToWithArgsIfNotCurrent(
                        R.id.action_orderStatusFragment_to_orderStatusMapFragment,
                        bundleOf(
                            "color" to "red",
                            "currentPosition" to currentPoint?.position,
                        )
                    )
                }

                PointColor.GREY -> {
                    mapOverlayHolder.setPadding(0, 0, 0)
                    findNavController().navigateToWithArgsIfNotCurrent(
                        R.id.action_orderStatusFragment_to_orderStatusMapFragment,
                        bundleOf(
                            "color" to "grey",
                            "currentPosition" to currentPoint?.position,
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * placeCallback is a static field on AddDestinationFavorite, so the sheet that opened
     * favorites last receives the pick. When a place is picked, it is applied and this sheet is
     * dismissed.
     */
    private fun openFavorites() {
        viewBinding.etBy.hideKeyboard()
        val dialog = AddDestinationFavorite()
        AddDestinationFavorite.placeCallback = {
            val singlePoint = SinglePoint(it.latitude, it.longitude, it.details)
            applySelectedPoint(singlePoint)
            viewBinding.etBy.hideKeyboard()
            dismiss()
        }

        dialog.show(childFragmentManager, "add_destination_fav")
    }

    /**
     * ADD inserts by moving the current value of the slot one step later. For example, with B=X
     * and C empty, adding Z at POINT_B gives B=Z and C=X. With no route yet, POINT_B creates a
     * RoutePoint that holds only B. All other cases need an existing routePoint, and the !! throws
     * without one. EDIT overwrites the slot in place.
     */
    private fun applySelectedPoint(singlePoint: SinglePoint) {
        order?.let { order ->
            when (target) {
                Target.ADD -> {
                    when (destinationType) {
                        DestinationType.POINT_B -> {
                            val routePoint = order.routePoint
                            order.routePoint =
                                if (routePoint == null) {
                                    RoutePoint(null, singlePoint, null, null, null)
                                } else {
                                    routePoint.apply {
                                        pointC = pointB
                                        pointB = singlePoint
                                    }
                                }
                        }

                        DestinationType.POINT_C -> {
                            order.routePoint =
                                order.routePoint!!.apply {
                                    pointD = pointC
                                    pointC = singlePoint
                                }
                        }

                        DestinationType.POINT_D -> {
                            order.routePoint =
                                order.routePoint!!.apply {
                                    pointE = pointD
                                    pointD = singlePoint
                                }
                        }

                        else -> Unit
                    }
                }

                Target.EDIT -> {
                    when (destinationType) {
                        DestinationType.POINT_B -> {
                            order.routePoint = order.routePoint!!.apply {
                                pointB = singlePoint
                            }
                        }
                        DestinationType.POINT_C -> {
                            order.routePoint = order.routePoint!!.apply {
                                pointC = singlePoint
                            }
                        }
                        DestinationType.POINT_D -> {
                            order.routePoint = order.routePoint!!.apply {
                                pointD = singlePoint
                            }
                        }
                        DestinationType.POINT_E -> {
                            order.routePoint = order.routePoint!!.apply {
                                pointE = singlePoint
                            }
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
            // Runs after any target, including one that changed nothing. The order is saved, then
            // the companion callback runs, then the payload is logged and the sheet is closed.
            orderViewModel.saveOrderDatabase(order)
            callback.invoke()
            AnalyticsTracker.log(analyticsParams)
            viewBinding.etBy.hideKeyboard()
            dismiss()
            dialog?.dismiss()
            dismiss()
        }
    }

    /**
     * Hides the keyboard as soon as the sheet starts being dragged; slide offsets are ignored.
     */
    class SheetStateCallback(private val fragment: AddDestinationBottomSheet) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
        }

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {
                    // Dragging the sheet closes the keyboard
                    fragment.viewBinding.etBy.hideKeyboard()
                }
            }
        }
    }

    companion object {
        /**
         * Static and shared by all instances; it must be assigned before applySelectedPoint runs,
         * or reading it throws UninitializedPropertyAccessException.
         */
        lateinit var callback: () -> Unit
    }
}
