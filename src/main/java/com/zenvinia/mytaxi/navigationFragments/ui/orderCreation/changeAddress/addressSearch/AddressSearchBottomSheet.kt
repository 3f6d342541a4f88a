package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.address.Address
import app.address.AddressListAdapter
import app.callbacks.ClickDispatcher2
import app.data.common.Resource
import app.favorites.navigation.BottomSheetDismissListener
import app.favorites.navigation.BottomSheetShowListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.LayoutAddDestionationBinding
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.getCurrentLanguage
import com.zenvinia.mytaxi.navigationFragments.observeTextChanges
import com.zenvinia.mytaxi.navigationFragments.showKeyboard
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.view.hideKeyboard

/**
 * The order screen's address search, opened from its "from" and "to" fields and its add-stop
 * button with the arguments addressType ("from", "to" or "by"), currentPosition (where the search
 * is centred) and to_add. Typed text is searched around that position; the address picked becomes
 * the order's pickup ("from"), its destination ("to") or a new stop ("by"), or, when the sheet was
 * opened with a "position", that route point.
 */
open class AddressSearchBottomSheet : BottomSheetDialogFragment() {

    val viewModel: AddressSearchViewModel by inject()
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    val viewBinding: LayoutAddDestionationBinding by viewBinding(LayoutAddDestionationBinding::bind)
    /** The search field, under the name the clear-click hub reads. */
    val binding get() = SearchFields(viewBinding.etBy)
    /** Kept across actions like the add-destination sheet's: the latest query stays until logged. */
    @JvmField
    val analyticsParams: HashMap<String, Any?> = hashMapOf()
    /** A street picked from the list: the next search is scoped to it. */
    @JvmField
    var selectedCandidate: CandidatesItem? = null
    val addressType: String? get() = arguments?.getString("addressType")
    private val addressAdapter = AddressListAdapter()

    override fun getTheme() = R.style.RoundedBottomSheetSaveStateTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_add_destionation, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this, this@AddressSearchBottomSheet, 2))
            setOnDismissListener(BottomSheetDismissListener(this@AddressSearchBottomSheet, 2))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val position = arguments.getParcelable<Position>("currentPosition")
        // The favourites button of the shared layout belongs to the add-destination sheet.
        viewBinding.fabContainer.visibility = View.GONE
        // The point is chosen on the order's map picker instead, for the same field and route point.
        viewBinding.tvMapBy.setOnClickListener {
            viewBinding.etBy.hideKeyboard()
            findNavController().navigate(R.id.mapAddressPick, Bundle(arguments).apply { putString("address_type", addressType) })
        }
        if (arguments.containsKey("position")) {
            viewModel.addressPoints.value = orderSharedViewModel.getDropoffPoints().value
        }
        // Route points removed or replaced here go back to the order.
        viewModel.addressPoints.observe(viewLifecycleOwner) { points ->
            if (arguments.containsKey("position")) orderSharedViewModel.getDropoffPoints().value = points
        }

        viewBinding.rvAddresses.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvAddresses.adapter = addressAdapter

        viewBinding.etBy.observeTextChanges { text ->
            analyticsParams["query_text"] = text
            if (text.isBlank()) {
                viewBinding.clearByIcon.visibility = View.GONE
                return@observeTextChanges
            }
            selectedCandidate?.address?.let { if (!text.contains(it)) selectedCandidate = null }
            position?.let {
                viewModel.fetchAddresses(it.lat, it.lng, selectedCandidate?.streetPoiId, text, getCurrentLanguage())
                viewBinding.clearByIcon.visibility = View.VISIBLE
            }
        }

        viewModel.addresses.observe(viewLifecycleOwner) { response ->
            val candidates = (response as? Resource.Success)?.data?.data?.candidates ?: return@observe
            viewBinding.emptyAddress.visibility = if (candidates.isEmpty()) View.VISIBLE else View.GONE
            viewBinding.rvAddresses.visibility = if (candidates.isEmpty()) View.GONE else View.VISIBLE
            addressAdapter.setItems(candidates.map {
                // A candidate without addressId is a street, searched further once picked.
                if (it.addressId == null) {
                    Address.AddressParent(
                        it.formattedAddress, it.address, it.distance, it.addressId, it.destinationId,
                        it.location, it.lang, it.streetPoiId, it.isFavorite, it.alias, 0,
                    )
                } else {
                    Address.AddressRegular(
                        it.formattedAddress, it.address, it.distance, it.addressId, it.destinationId,
                        it.location, it.lang, it.streetPoiId, it.isFavorite, it.alias,
                    )
                }
            })
        }

        viewBinding.clearByIcon.setOnClickListener(ClickDispatcher2(6, this))

        addressAdapter.onItemClickListener = {
            if (it.addressId != null) {
                pick(it)
            } else {
                selectedCandidate = it
                viewBinding.etBy.setText("")
                viewBinding.etBy.append(it.address)
            }
        }
        addressAdapter.onSelectListener = { pick(it) }

        viewBinding.etBy.showKeyboard()
    }

    /** The picked address goes to the route point, the pickup or the destination; then the sheet closes. */
    private fun pick(item: CandidatesItem) {
        val lat = item.location.lat ?: return
        val lng = item.location.lng ?: return
        val point = Point(item.address, Position(lat, lng))
        val points = viewModel.addressPoints.value
        val index = arguments?.getInt("position", -1) ?: -1
        when {
            points != null && index in points.indices -> {
                points[index] = point
                viewModel.addressPoints.value = points
            }
            addressType == "from" -> orderSharedViewModel.selectPoint(point)
            // "by": a stop added to the route.
            addressType == "by" -> orderSharedViewModel.getDropoffPoints().value =
                ArrayList(orderSharedViewModel.getDropoffPoints().value.orEmpty()).apply { add(point) }
            else -> orderSharedViewModel.getDropoffPoints().value = arrayListOf(point)
        }
        analyticsParams["description"] = "user_click_address"
        analyticsParams["status"] = "success"
        AnalyticsTracker.log(analyticsParams)
        viewBinding.etBy.hideKeyboard()
        dismiss()
    }

    /** The search field the clear-click hub empties. */
    class SearchFields(@JvmField val addressInput: EditText)

    /** Dragging the sheet closes the keyboard. */
    class BottomSheetStateListener(private val sheet: AddressSearchBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) sheet.viewBinding.etBy.hideKeyboard()
        }

        override fun onSlide(view: View, slideOffset: Float) {
        }
    }
}
