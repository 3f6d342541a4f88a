/*
 * Shows a bottom sheet where the user searches for an address or picks a suggested destination,
 * then returns the chosen address as a fragment result and pops itself off the navigation back
 * stack. The view model feeds three LiveData streams: smart destinations (used while the query is
 * empty), search results (used while text is typed), and sub-addresses (loaded when a parent row
 * is expanded). The two list streams rebuild the shared addresses list and hand it to the adapter.
 * Sub-addresses are inserted under their parent row or removed from it. Analytics events all write
 * into one mutable parameter map.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentSearchAddressBottomSheetBinding
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback
import com.zenvinia.mytaxi.navigationFragments.getCurrentLanguage
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddressSearchViewModel2
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository.LocationRepositoryImpl
import app.common.PreferenceStorage
import common.Resource
import com.zenvinia.mytaxi.util.Status

import app.address.Address
import app.address.AddressListAdapter
import analytics.AnalyticsTracker
import app.callbacks.ClickDispatcher as MapClickListener
import data.response.SearchAddressResponse
import data.response.SmartDestinationsResponse
import data.response.SubAddressesResponse
import app.favorites.navigation.BottomSheetDismissListener
import app.favorites.navigation.BottomSheetShowListener
import app.favorites.navigation.SearchAddressDismissListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.view.hideKeyboard
import uz.mytaxi.logger.manager.LogManager
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList
import java.util.HashMap

/**
 * The sheet builds its dialog and inflates its layout first, then onViewCreated wires the list,
 * the observers and the adapter callbacks.
 */
class SearchAddressBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModel<AddressSearchViewModel2>()
    /**
     * Stays null until the last known location arrives, so any request made before that sends null
     * latitude and longitude.
     */
    private var currentPosition: Position? = null
    private val logManager by inject<LogManager>()
    private val userSession: PreferenceStorage by inject()
    /**
     * Nullable because it is created in onAttach rather than at construction.
     */
    private var locationRepository: LocationRepositoryImpl? = null

    private val addressAdapter = AddressListAdapter()
    /**
     * Shared by both list streams: each successful smart-destination or search response clears it
     * and refills it before it is passed to the adapter.
     */
    private val addresses = ArrayList<Address>()
    /**
     * Maps the adapter index of a row whose children were requested to that row's streetPoiId. The
     * sub-address response is matched back through the same index. A later request at that index
     * overwrites the entry, and entries are never removed.
     */
    private val pendingStreets = HashMap<Int, Any?>()
    /**
     * Keyed by streetPoiId, or by null when no pending entry matched. Holds the exact list
     * inserted on expansion, so a collapse removes those same objects.
     */
    private val expandedChildren = HashMap<Any?, ArrayList<Address>>()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetSaveStateTheme)

        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, 0))
        dialog.dismissWithAnimation = true
        // A Dialog keeps a single dismiss listener, so this one is replaced by the listener set in
        // onViewCreated.
        dialog.setOnDismissListener(BottomSheetDismissListener(this, 0))

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val locationClient =
            LocationServices.getFusedLocationProviderClient(context)
        locationRepository =
            LocationRepositoryImpl(locationClient)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog)?.setOnDismissListener(SearchAddressDismissListener(this))
        // Only the top two corners are rounded, using the sheet_corner dimension; the bottom
        // corners stay square so the sheet sits flush with the screen edge.
        val shapeAppearanceModelBuilder = ShapeAppearanceModel.builder()
        shapeAppearanceModelBuilder.setAllCorners(RoundedCornerTreatment())
        shapeAppearanceModelBuilder.setTopLeftCornerSize(resources.getDimension(R.dimen.sheet_corner))
        shapeAppearanceModelBuilder.setTopRightCornerSize(resources.getDimension(R.dimen.sheet_corner))
        shapeAppearanceModelBuilder.setBottomLeftCornerSize(AbsoluteCornerSize(0f))
        shapeAppearanceModelBuilder.setBottomRightCornerSize(AbsoluteCornerSize(0f))
        val shapeAppearanceModel = shapeAppearanceModelBuilder.build()

        val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        backgroundDrawable.setTint(Color.parseColor("#FFFFFF"))
        backgroundDrawable.paintStyle = Paint.Style.FILL
        // With ALWAYS compatibility mode, the drawable paints its own shadow for the elevation set
        // below.
        backgroundDrawable.shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
        backgroundDrawable.initializeElevationOverlay(requireContext())
        backgroundDrawable.elevation = 28f
        backgroundDrawable.setShadowColor(Color.parseColor("#EAE9E9"))

        viewBinding.cardContainer.background = backgroundDrawable
        viewBinding.rvAddresses.layoutManager = LinearLayoutManager(
            requireActivity()
        )
        viewBinding.rvAddresses.adapter = this.addressAdapter

        val dividerItemDecoration = DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.layer_address)!!
        )
        viewBinding.rvAddresses.addItemDecoration(dividerItemDecoration)
        // First request, made before any location is known, so the position arguments are null.
        viewModel.getSmartDestinations(
            currentPosition?.lat,
            currentPosition?.lng,
            userSession.getUserId()
        )
        // Observers are tied to viewLifecycleOwner, so they only fire while the view and its
        // binding exist.
        viewModel.smartDestinations.observe(viewLifecycleOwner, ::subscribeToSmartDestinations)
        viewModel.addressSearchResults.observe(viewLifecycleOwner, ::subscribeToSearchAddress)
        viewModel.subAddresses.observe(viewLifecycleOwner, ::subscribeToSubAddresses)

        viewBinding.etBy.addTextChangedCallback {
            // A string template renders a null value as the text "null", so the key is always set.
            analyticsParams["query_text"] = "$it"
            // Null text changes neither the list nor the clear icon.
            if (it != null) {
                if (it.isNotEmpty()) {
                    viewBinding.clearByIcon.visibility = View.VISIBLE
                    viewModel.searchAddress(
                        currentPosition?.lat,
                        currentPosition?.lng,
                        it,
                        getCurrentLanguage()
                    )

                } else {
                    viewBinding.clearByIcon.visibility = View.GONE
                    // An emptied field switches the list back to smart destinations.
                    viewModel.getSmartDestinations(
                        currentPosition?.lat,
                        currentPosition?.lng,
                        userSession.getUserId()
                    )
                }
            }
        }

        val byClearClickListener = ClearClickListener(viewBinding.clearByIcon, this)
        viewBinding.clearByIcon.setOnClickListener(byClearClickListener)

        addressAdapter.onItemCheckedListener = { newItemIndex, hasChildren, item ->
            if (hasChildren) {
                // Recorded before the request so subscribeToSubAddresses can find the street for
                // this index when the response returns.
                pendingStreets[newItemIndex] = item.streetPoiId
                // The index is sent with the request and comes back as result.position, which
                // tells the response where to insert the children.
                viewModel.getSubAddresses(
                    currentPosition?.lat,
                    currentPosition?.lng,
                    viewBinding.etBy.text.toString(),
                    getCurrentLanguage(),
                    newItemIndex
                )

            } else {
                // Collapse: remove the children loaded for this item from the list
                val subAddresses = viewModel.subAddresses.value
                // Collapsing removes the children stored for this street when it was expanded;
                // only without them does it fall back to the latest successful response.
                if (subAddresses != null && subAddresses.status == Status.SUCCESS) {
                    // The fallback list is built from the latest sub-address response, which may
                    // belong to another street if a different row was expanded later.
                    val candidates = subAddresses.data?.response?.data?.candidates
                    val childList = candidates?.map {
                        Address.AddressChild(
                            it.formattedAddress,
                            it.address,
                            it.distance,
                            it.addressId,
                            it.destinationId,
                            it.location,
                            it.lang,
                            it.streetPoiId,
                            it.isFavorite,
                            it.alias
                        )
                    }
                    if (childList != null) {
                        // Example: expanding row 2 with streetPoiId 15 stores the inserted
                        // children under 15; collapsing row 2 removes that stored list and drops
                        // it from the map. A collapse does nothing at all unless the latest
                        // sub-address value is SUCCESS with candidates.
                        addressAdapter.removeItems(newItemIndex, expandedChildren.remove(item.streetPoiId) ?: ArrayList<Address>(childList))
                    }
                }
            }
        }
        // A row click logs the sub-address event, closes the sheet and sends the item under
        // "child_click".
        addressAdapter.onItemClickListener = { newItem ->
            analyticsParams["description"] = "user_click_sub_address"
            analyticsParams["status"] = "success"
            AnalyticsTracker.logEvent(analyticsParams)
            findNavController().popBackStack(
                R.id.searchAddressBottomSheet,
                true
            )
            setFragmentResult(
                this::class.java.toString(),
                bundleOf("child_click" to NewAddressModel(newItem))
            )
        }

        // Sends the item under the same "child_click" key as a row click, but logs a different
        // description.
        addressAdapter.onDeleteListener = {
            analyticsParams["description"] = "user_click_address"
            analyticsParams["status"] = "success"
            AnalyticsTracker.logEvent(analyticsParams)
            findNavController().popBackStack(
                R.id.searchAddressBottomSheet,
                true
            )
            setFragmentResult(
                this::class.java.toString(),
                bundleOf("child_click" to NewAddressModel(it))
            )
        }
        // Logs no analytics event and reports under "recent_click", so the receiver can tell
        // recent picks from search picks.
        addressAdapter.onSelectListener = { newItem ->
            findNavController().popBackStack(
                R.id.searchAddressBottomSheet,
                true
            )
            setFragmentResult(
                this::class.java.toString(),
                bundleOf("recent_click" to NewAddressModel(newItem))
            )
        }
        viewBinding.tvMapBy.setOnClickListener(MapClickListener(6, this))
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first. A
        // null location leaves currentPosition unset.
        viewLifecycleOwner.lifecycleScope.launch {
            locationRepository?.getLastKnownLocation()?.let { position ->
                currentPosition = position
                // Second smart-destination request, now with coordinates. Any later query also
                // uses this stored position.
                viewModel.getSmartDestinations(position.lat, position.lng, userSession.getUserId())
            }
        }
    }

    /**
     * Fills the list with recent destinations, excluding addresses saved under a fixed alias.
     */
    private fun subscribeToSmartDestinations(resource: Resource<SmartDestinationsResponse>) {
        if (resource.data != null) {
            // resolves the lazily injected logger
            logManager
        }
        if (resource.status == Status.SUCCESS) {
            val response = resource.data?.response
            // A failed, null or empty response leaves the previous list and visibility unchanged.
            if (response != null && response.array.isNotEmpty()) {
                viewBinding.emptyAddress.visibility = View.GONE
                viewBinding.rvAddresses.visibility = View.VISIBLE
                addresses.clear()
                addresses.addAll(
                    response.array.map {
                        CandidatesItem(it)
                    }.filterNot { it.alias == "home" || it.alias == "work" || it.alias == "other" }
                        .map {
                            Address.AddressRecently(
                                it.formattedAddress,
                                it.address,
                                it.distance,
                                it.addressId,
                                it.destinationId,
                                it.location,
                                it.lang,
                                it.streetPoiId,
                                it.isFavorite,
                                it.alias
                            )
                        }
                )

                addressAdapter.setItems(addresses)
            }
        }
    }

    /**
     * Replaces the list with search candidates. When there are no results, the empty-state view is
     * shown instead.
     */
    private fun subscribeToSearchAddress(resource: Resource<SearchAddressResponse>) {
        if (resource.data != null) {
            // resolves the lazily injected logger
            logManager
        }
        if (resource.status == Status.SUCCESS) {
            resource.data?.let { result ->
                val newItem = result.response?.data?.candidates
                if (newItem != null) {
                    // An empty candidate list still reaches setItems below, so the adapter is
                    // cleared rather than left showing old rows.
                    viewBinding.emptyAddress.visibility =
                        if (newItem.isNotEmpty()) View.GONE else View.VISIBLE
                    viewBinding.rvAddresses.visibility =
                        if (newItem.isNotEmpty()) View.VISIBLE else View.GONE
                    val candidatesList = newItem.toCollection(ArrayList())
                    val addressList = candidatesList.map {
                        // A candidate without an addressId becomes an expandable parent (last
                        // argument 0); one with an addressId becomes a regular row.
                        if (it.addressId == null) {
                            Address.AddressParent(
                                it.formattedAddress,
                                it.address,
                                it.distance,
                                it.addressId,
                                it.destinationId,
                                it.location,
                                it.lang,
                                it.streetPoiId,
                                it.isFavorite,
                                it.alias,
                                0
                            )
                        } else {
                            Address.AddressRegular(
                                it.formattedAddress,
                                it.address,
                                it.distance,
                                it.addressId,
                                it.destinationId,
                                it.location,
                                it.lang,
                                it.streetPoiId,
                                it.isFavorite,
                                it.alias
                            )
                        }
                    }
                    addresses.clear()
                    addresses.addAll(addressList)
                    addressAdapter.setItems(addresses)
                }
            }
        }
    }

    /**
     * Inserts the children of an expanded street and remembers them for the matching collapse.
     */
    private fun subscribeToSubAddresses(resource: Resource<SubAddressesResponse>) {
        if (resource.data != null) {
            // resolves the lazily injected logger
            logManager
        }
        if (resource.status == Status.SUCCESS) {
            resource.data?.let { result ->
                val response = result.response!!
                val newItemIndex = result.position
                val newItem = response.data?.candidates

                if (newItem != null) {
                    val candidatesList = newItem.toCollection(ArrayList())
                    // The inserted list is also stored under the streetPoiId that was recorded for
                    // this index, so a collapse can later remove it.
                    addressAdapter.insertItems(newItemIndex, ArrayList<Address>(candidatesList.map {
                        Address.AddressChild(
                            it.formattedAddress,
                            it.address,
                            it.distance,
                            it.addressId,
                            it.destinationId,
                            it.location,
                            it.lang,
                            it.streetPoiId,
                            it.isFavorite,
                            it.alias
                        )
                    }).also { expandedChildren[pendingStreets[newItemIndex]] = it })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attachment to the dialog. The viewBinding delegate binds to this
        // returned view.
        return inflater.inflate(
            R.layout.fragment_search_address_bottom_sheet,
            container,
            false
        )
    }

    /**
     * Runs when the sheet is cancelled rather than dismissed by code, and records the cancel as a
     * failure.
     */
    override fun onCancel(dialog: DialogInterface) {
        analyticsParams["description"] = "user_swipe_down_search_bottom_sheet"
        analyticsParams["status"] = "failure"
        AnalyticsTracker.logEvent(analyticsParams)
    }

    /**
     * Clears the query field after logging the clear action.
     */
    private class ClearClickListener(
        private val view: ImageView,
        private val sheet: SearchAddressBottomSheet,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            sheet.analyticsParams["description"] = "user_click_clear_point_text_field"
            sheet.analyticsParams["status"] = "failure"
            AnalyticsTracker.logEvent(sheet.analyticsParams)
            // Only the field's text is changed here; reloading the list is left to the etBy text
            // callback.
            sheet.viewBinding.etBy.setText("")
        }
    }

    /**
     * While the user drags the sheet, hides the keyboard opened by the query field.
     */
    class BottomSheetCallback(
        private val sheet: SearchAddressBottomSheet,
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                val activityView = sheet.viewBinding.etBy
                activityView.hideKeyboard()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    /**
     * One shared map for all events: each event overwrites description and status, and query_text
     * carries over into later events.
     */
    @JvmField val analyticsParams = HashMap<String, Any>()

    /**
     * Binds lazily to the view returned by onCreateView, so it can only be used while that view
     * exists.
     */
    private val viewBinding by viewBinding(FragmentSearchAddressBottomSheetBinding::bind)
}
