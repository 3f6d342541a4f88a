/*
 * Runs an address search screen where the user types a pickup or destination address, sees
 * suggestions, and commits a choice into the activity-scoped OrderSharedViewModel. Typing in
 * either field goes through onTextChanged, which picks a query shape and calls
 * AddressSearchViewModel.getAddresses. Results come back through liveDataAddresses into the single
 * AddressAdapter, and an empty field shows favorites or smart destinations instead. focusAtFrom,
 * lastSelectedAddress and the isPoiActive and saved fields are state shared by the focus
 * listeners, the text watchers, the adapter click handler and the result observer. Tapping a
 * street-level candidate starts a street-scoped search; tapping a full address stores a Point and
 * either closes the screen or moves focus to the other field.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.hideKeyboard
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback as onTextChanged
import com.zenvinia.mytaxi.navigationFragments.showKeyboard
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.wang.avi.AVLoadingIndicatorView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Handles its own clicks for the favorites, tellDriver, clear and set-on-map buttons through
 * onClick. Every view lookup goes through requireView(), so the callbacks here only work while the
 * fragment's view exists.
 */
class AddressSearch : Fragment(), View.OnClickListener {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity. pointFrom,
     * pointTo and pointSpecialFrom written here are seen by the other order-creation screens.
     */
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    /**
     * True while the pickup field is the active one and false for the destination field. It
     * decides which branch the adapter click handler and the result observer take, and which of
     * the two text watchers may run a search.
     */
    var focusAtFrom: Boolean = true
    /**
     * Holds a tapped candidate that had no addressId and was not a favorite, meaning a street
     * rather than a full address. The next onTextChanged reads its streetPoiId, addressId and lang
     * before it may reset it to null.
     */
    var lastSelectedAddress: CandidatesItem? = null
    /**
     * Language of the street candidate last picked for pickup. It is passed to the first
     * street-scoped query.
     */
    var currentLangFrom: String? = null
    var currentLangTo: String? = null
    /**
     * Kept as a field, so it outlives the fragment's view. That is why the data observer
     * registered on it must be removed in onDestroyView.
     */
    val recyclerViewAdapter = AddressAdapter()
    private var scrollToTopObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * True while pickup searches are limited to the street in savedPoiFrom, so only the text typed
     * after the street name is sent as the query.
     */
    var isPoiActiveFrom = false
    var isPoiActiveTo = false

    /**
     * Street id and the field text captured when street-scoped mode starts. Later keystrokes are
     * compared against this saved text to find the newly typed part.
     */
    var savedPoiFrom: Int? = null
    var savedAddressFrom: String? = null
    var savedPoiTo: Int? = null
    var savedAddressTo: String? = null

    /**
     * Injected separately, not shared, so its address, favorites and smart-destination data belong
     * to this screen alone.
     */
    val viewModel by inject<AddressSearchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout. All wiring happens in onViewCreated, which needs the inflated
        // view.
        return inflater.inflate(R.layout.address_search_fragment, container, false)
    }

    /**
     * Closes the soft keyboard before the fragment goes away, so it does not stay open over the
     * next screen.
     */
    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregisters the scroll-to-top observer. It calls requireView(), which would throw once
        // the view is gone, and the adapter outlives the view, so the observer would otherwise
        // still be called.
        scrollToTopObserver?.let { recyclerViewAdapter.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = null
        super.onDestroyView()
    }

    override fun onDetach() {
        hideKeyboard()
        super.onDetach()
    }

    /**
     * Shows saved favorites other than the home, work and other aliases. A null or empty favorites
     * value clears the list. The list is unfrozen because onTextChanged freezes it while a query
     * is pending.
     */
    fun showFavorites() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).setLayoutFrozen(false)
        viewModel.favorites.value.let {
            if (!it.isNullOrEmpty()) {
                recyclerViewAdapter.updateList(ArrayList(it.filter { favorites ->
                    favorites.alias != "home" && favorites.alias != "work" && favorites.alias != "other"
                }))
            } else {
                recyclerViewAdapter.updateList(ArrayList())
            }
        }
    }

    /**
     * Reads which field to open from the address_type argument, wires listeners on both fields,
     * and after a short delay focuses that field and fills in existing points. It then connects
     * the adapter, the result observers and the scroll behaviour.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to the destination field when no address_type argument is given. It is a var
        // because the pointBRemainder observer may switch it to "to".
        var position = arguments?.getString("address_type") ?: "to"
        // Drops observers registered with the fragment itself as owner before a new one is bound
        // to the view lifecycle. This keeps a repeated onViewCreated from stacking observers.
        orderSharedViewModel.pointBRemainder.removeObservers(this)
        // The lambda captures the local position. A true value arriving before the delayed block
        // runs makes that block open the destination field.
        orderSharedViewModel.pointBRemainder.observe(viewLifecycleOwner) {
            if (it) {
                position = "to"
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            title = resources.getString(if (position == "from") R.string.pickup_location_title else R.string.to_location_title)
        }
        // The pickup field's focus listener sets focusAtFrom back to true whenever that field
        // gains focus.
        if (position == "to") {
            focusAtFrom = false
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                hideKeyboard()
                Navigation.findNavController(view).navigateUp()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.favorites).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.tellDriver).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.clearAValue).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.clearBValue).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.btnSetOnMap).setOnClickListener(this)


        // Focusing the pickup field makes it the active side and runs a search or suggestion
        // refresh for its current text at once, without waiting for a keystroke. It hides
        // tellDriver, which is shown only for the destination field. Losing focus hides the pickup
        // spinner so a pending search does not leave it spinning.
        requireView().findViewById<EditText>(R.id.addressInput)
            ?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusAtFrom = true
                    requireView().findViewById<EditText>(R.id.addressInput)?.let {
                        onTextChanged(
                            requireView().findViewById<EditText>(R.id.addressInput).text.toString(),
                            requireView().findViewById(R.id.addressInput),
                            requireView().findViewById(R.id.fromLoading),
                            requireView().findViewById(R.id.toLoading)
                        )
                    }
                    requireView().findViewById<FrameLayout>(R.id.tellDriver).visibility = View.GONE
                    requireView().findViewById<Toolbar>(R.id.toolbar).run {
                        title = resources.getString(R.string.pickup_location_title)
                    }
                } else {
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.fromLoading).visibility =
                        View.GONE
                }
                hideKeyboard()
            }
        // Mirrors the pickup listener for the destination field. It passes the destination spinner
        // as the active one and shows tellDriver. This listener does not call hideKeyboard.
        requireView().findViewById<EditText>(R.id.toAddressInput)
            ?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    focusAtFrom = false
                    requireView().findViewById<EditText>(R.id.toAddressInput)?.let {
                        onTextChanged(
                            requireView().findViewById<EditText>(R.id.toAddressInput).text.toString(),
                            requireView().findViewById(R.id.toAddressInput),
                            requireView().findViewById(R.id.toLoading),
                            requireView().findViewById(R.id.fromLoading)
                        )
                    }
                    requireView().findViewById<FrameLayout>(R.id.tellDriver).visibility =
                        View.VISIBLE
                    requireView().findViewById<Toolbar>(R.id.toolbar).run {
                        title = resources.getString(R.string.to_location_title)
                    }
                } else {
                    requireView().findViewById<AVLoadingIndicatorView>(R.id.toLoading).visibility =
                        View.GONE
                }
            }

        // Clicking an input moves focus to it, which fires the focus listener above and switches
        // the active side.
        requireView().findViewById<EditText>(R.id.toAddressInput).setOnClickListener {
            it.requestFocus()
        }
        requireView().findViewById<EditText>(R.id.addressInput).setOnClickListener {
            it.requestFocus()
        }

        requireView().findViewById<EditText>(R.id.addressInput).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                true
            } else
                false
        }

        // Hides the keyboard for any editor action and returns true, so the action is consumed
        // instead of moving focus to the next field.
        requireView().findViewById<EditText>(R.id.addressInput).setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }
        requireView().findViewById<EditText>(R.id.toAddressInput).setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }

        // Runs 100 ms later on the current thread's looper, after the layout has been attached.
        // The simulated down and up touch at (0,0) focuses the chosen field, which fires its focus
        // listener and sets focusAtFrom. The field is then filled from the shared points. Both
        // text watchers are attached only at the end, so the setText calls made here do not start
        // searches.
        Handler().postDelayed({
            when (position) {
                "to" -> {
                    // Simulate a tap so the field takes focus
                    requireView().findViewById<EditText>(R.id.toAddressInput).dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            0.0f,
                            0.0f,
                            0
                        )
                    )
                    requireView().findViewById<EditText>(R.id.toAddressInput).dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            0.0f,
                            0.0f,
                            0
                        )
                    )
                    // `text` on an EditText is not null, so the `!!` holds and the cursor goes to
                    // the end of whatever text is already in the field.
                    requireView().findViewById<EditText>(R.id.toAddressInput)
                        .setSelection(requireView().findViewById<EditText>(R.id.toAddressInput).text?.length!!)
                    AnalyticsHelper.trackScreen(requireActivity(), "screen_select_point_b")
                    // With a destination already chosen, its name is shown selected so typing
                    // replaces it. Without one, smart destinations are requested from the pickup
                    // coordinates.
                    if (orderSharedViewModel.pointTo.value != null) {
                        requireView().findViewById<EditText>(R.id.toAddressInput)
                            .setText(orderSharedViewModel.pointTo.value!!.name)
                        requireView().findViewById<EditText>(R.id.toAddressInput)
                            .selectAll()
                    } else {
                        showSmartDestination()
                    }
                    hideKeyboard()
                }
                "from" -> {
                    // Simulate a tap so the field takes focus
                    requireView().findViewById<EditText>(R.id.addressInput).dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN,
                            0.0f,
                            0.0f,
                            0
                        )
                    )
                    requireView().findViewById<EditText>(R.id.addressInput).dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            0.0f,
                            0.0f,
                            0
                        )
                    )
                    requireView().findViewById<EditText>(R.id.addressInput)
                        .setSelection(requireView().findViewById<EditText>(R.id.addressInput).text?.length!!)
                    AnalyticsHelper.trackScreen(requireActivity(), "screen_select_point_a")
                    // Without a pickup point, the field gets the name from pointSpecialFrom, which
                    // may be null and then leaves the field empty, and the favorites list is
                    // shown.
                    if (orderSharedViewModel.pointFrom.value != null) {
                        requireView().findViewById<EditText>(R.id.addressInput)
                            .setText(orderSharedViewModel.pointFrom.value!!.name)
                        requireView().findViewById<EditText>(R.id.addressInput)
                            .selectAll()
                    } else {
                        requireView().findViewById<EditText>(R.id.addressInput)
                            .setText(orderSharedViewModel.pointSpecialFrom.value?.name)
                        requireView().findViewById<EditText>(R.id.addressInput)
                            .selectAll()
                        showFavorites()
                    }
                    hideKeyboard()
                }
            }

            // Whichever field was opened, both fields are then refilled from any existing points,
            // with the cursor at the end.
            if (orderSharedViewModel.pointFrom.value != null) {
                requireView().findViewById<EditText>(R.id.addressInput).setText(
                    orderSharedViewModel.pointFrom.value!!.name
                )
                requireView().findViewById<EditText>(R.id.addressInput).setSelection(
                    requireView().findViewById<EditText>(R.id.addressInput).text?.length!!
                )
            }

            if (orderSharedViewModel.pointTo.value != null) {
                requireView().findViewById<EditText>(R.id.toAddressInput).setText(
                    orderSharedViewModel.pointTo.value!!.name
                )
                requireView().findViewById<EditText>(R.id.toAddressInput).setSelection(
                    requireView().findViewById<EditText>(R.id.toAddressInput).text?.length!!
                )
            }

            // Each watcher forwards the text only while its own field is the active side. This
            // keeps text set by code on the other field, for example from an adapter tap, from
            // starting a search for it.
            requireView().findViewById<EditText>(R.id.addressInput)?.onTextChanged { query ->
                if (focusAtFrom)
                    requireView().findViewById<EditText>(R.id.addressInput)?.let {
                        onTextChanged(
                            query,
                            requireView().findViewById(R.id.addressInput),
                            requireView().findViewById(R.id.fromLoading),
                            requireView().findViewById(R.id.toLoading)
                        )
                    }
            }

            requireView().findViewById<EditText>(R.id.toAddressInput)?.onTextChanged { query ->
                if (!focusAtFrom)
                    requireView().findViewById<EditText>(R.id.toAddressInput)?.let {
                        onTextChanged(
                            query,
                            requireView().findViewById(R.id.toAddressInput),
                            requireView().findViewById(R.id.toLoading),
                            requireView().findViewById(R.id.fromLoading)
                        )
                    }
            }
        }, 100)

        // Asks for the keyboard on the pickup field straight away. The delayed block may then move
        // focus to the destination field.
        requireView().findViewById<EditText>(R.id.addressInput).showKeyboard()

        requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).adapter =
            recyclerViewAdapter
        // Hides the keyboard on any vertical scroll, up or down. A change with equal old and new
        // positions does nothing.
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    hideKeyboard()
                }
                if (scrollY < oldScrollY) {
                    hideKeyboard()
                }
            }
        )
        // Scrolls back to the first row whenever the adapter reports inserted items, so a new
        // result list starts at the top. It is kept in a field so that onDestroyView can
        // unregister it.
        scrollToTopObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
                    .smoothScrollToPosition(0)
            }
        }.also { recyclerViewAdapter.registerAdapterDataObserver(it) }

        // A tap on a candidate with an addressId, or on a favorite, is a full address. It becomes
        // a Point in the active side's shared slot; lat and lng are asserted non-null. If the
        // other point is already set the screen closes, otherwise focus moves to the other field.
        // Any other candidate is a street, stored in lastSelectedAddress to drive a street-scoped
        // search.
        recyclerViewAdapter.setListener {
            if (focusAtFrom) {
                if (it.addressId != null || it.isFavorite) {
                    val addressFrom =
                        Point(
                            AbstractPosition(it.location.lat!!, it.location.lng!!), it.address
                        )
                    orderSharedViewModel.pointFrom.value = addressFrom
                    if (orderSharedViewModel.pointTo.value != null) {
                        hideKeyboard()
                        Navigation.findNavController(view).popBackStack()
                    } else {
                        focusAtFrom = false
                        requireView().findViewById<EditText>(R.id.toAddressInput).requestFocus()
                    }
                } else {
                    lastSelectedAddress = it
                }
                // Clearing first and then appending makes the watcher see two changes. "" takes
                // the blank-text branch, and then the full address arrives as one change. Because
                // that text contains lastSelectedAddress.address, onTextChanged keeps its street
                // id, resets it to null and enters street-scoped mode.
                requireView().findViewById<EditText>(R.id.addressInput).setText("")
                requireView().findViewById<EditText>(R.id.addressInput).append(it.address)
                requireView().findViewById<EditText>(R.id.addressInput)
                    .run { setSelection(text.length) }
                requireView().findViewById<AVLoadingIndicatorView>(R.id.fromLoading).visibility =
                    View.GONE
                requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.VISIBLE
            } else {
                // Same as the pickup branch, but the chosen address goes to pointTo and the
                // destination-selected event is tracked. If pickup is still missing, focus goes
                // back to the pickup field.
                if (it.addressId != null || it.isFavorite) {
                    val addressTo =
                        Point(
                            AbstractPosition(it.location.lat!!, it.location.lng!!), it.address
                        )
                    orderSharedViewModel.pointTo.value = addressTo
                    AnalyticsHelper.trackEvent("event_point_b_selected")
                    if (orderSharedViewModel.pointFrom.value != null) {
                        hideKeyboard()
                        Navigation.findNavController(view).popBackStack()
                    } else {
                        focusAtFrom = true
                        requireView().findViewById<EditText>(R.id.addressInput).requestFocus()
                    }
                } else {
                    lastSelectedAddress = it
                }
                requireView().findViewById<EditText>(R.id.toAddressInput).setText("")
                requireView().findViewById<EditText>(R.id.toAddressInput).append(it.address)
                requireView().findViewById<EditText>(R.id.toAddressInput)
                    .run { setSelection(text.length) }
                // isPoiActiveTo was just set by the append above when a street was picked. The
                // added space gives the user a separator to type after. Example: saved text "Main
                // St" becomes "Main St ", a length difference of -1, so the mode stays on; the
                // trimmed text equals the saved text, so no query is sent.
                if (isPoiActiveTo) {
                    val editableText = requireView().findViewById<EditText>(R.id.toAddressInput)
                        .text.insert(
                            requireView().findViewById<EditText>(R.id.toAddressInput).text.length,
                            " "
                        )
                    requireView().findViewById<EditText>(R.id.toAddressInput)
                        .setSelection(editableText.length)
                } else
                    requireView().findViewById<EditText>(R.id.toAddressInput)
                        .run { setSelection(requireView().findViewById<EditText>(R.id.toAddressInput).text.length) }
                requireView().findViewById<EditText>(R.id.toAddressInput)
                    .run { setSelection(requireView().findViewById<EditText>(R.id.toAddressInput).text.length) }
                // The tap has been handled locally, so the destination spinner is hidden and the
                // clear button is shown for the text just set.
                requireView().findViewById<AVLoadingIndicatorView>(R.id.toLoading).visibility =
                    View.GONE
                requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.VISIBLE
            }
        }
        // Results are shown the same way for either side. A success with candidates shows the
        // list, or shows the error text when the list is empty, and unfreezes the layout frozen by
        // onTextChanged. Any other result leaves the list as it is. In every case the active
        // side's spinner is hidden and its clear button is shown.
        viewModel.liveDataAddresses.observe(viewLifecycleOwner) {
            if (focusAtFrom) {
                when (it) {
                    is ResultData.Success -> {
                        it.data.data?.candidates?.let { item ->
                            if (item.size > 0) {
                                requireView().findViewById<TextView>(R.id.address_loading_error).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<TextView>(R.id.address_loading_error).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).visibility =
                                    View.GONE
                            }
                            recyclerViewAdapter.updateList(ArrayList(item))
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
                                .setLayoutFrozen(false)
                        }
                    }
                    else -> {}
                }
                requireView().findViewById<AVLoadingIndicatorView>(R.id.fromLoading).visibility =
                    View.GONE
                requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.VISIBLE
            } else {
                when (it) {
                    is ResultData.Success -> {
                        it.data.data?.candidates?.let { item ->
                            if (item.size > 0) {
                                requireView().findViewById<TextView>(R.id.address_loading_error).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<TextView>(R.id.address_loading_error).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).visibility =
                                    View.GONE
                            }
                            recyclerViewAdapter.updateList(ArrayList(item))
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
                                .setLayoutFrozen(false)
                        }
                    }
                    else -> {}
                }
                requireView().findViewById<AVLoadingIndicatorView>(R.id.toLoading).visibility =
                    View.GONE
                requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.VISIBLE
            }
        }
        // Smart destinations skip the home, work and other aliases, as favorites do. A null value
        // leaves the list unchanged. The same adapter instance is set again on the RecyclerView.
        viewModel.smartDestinations.observe(viewLifecycleOwner) { smart ->
            smart?.let {
                recyclerViewAdapter.updateList(
                    ArrayList(it.filter { smartDestination ->
                        smartDestination.alias != "home" && smartDestination.alias != "work" && smartDestination.alias != "other"
                    })
                )
                requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).adapter =
                    recyclerViewAdapter
            }
        }
    }

    /**
     * Acts on whichever field currently has focus, checking the destination field first, so the
     * editText argument only picks between smart destinations and favorites when the text is
     * blank. loading is the active field's spinner and secondLoading the other one. Every search
     * is centred on pointFrom's coordinates, even for the destination field.
     */
    private fun onTextChanged(
        newText: String,
        editText: EditText,
        loading: View,
        secondLoading: View
    ) {
        if (requireView().findViewById<EditText>(R.id.toAddressInput).isFocused) {
            if (requireView().findViewById<EditText>(R.id.toAddressInput).text.isEmpty())
                requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.GONE
            // Street id, address id and language are read before lastSelectedAddress may be reset
            // below. The street-scoped branch depends on these values even after the reset.
            val curStreetPoiId = lastSelectedAddress?.streetPoiId
            val curAddressId = lastSelectedAddress?.addressId
            currentLangTo = lastSelectedAddress?.lang
            // Text that contains the picked street's address means the pick has now reached the
            // field, so the stored candidate is used only once.
            if (lastSelectedAddress?.address?.let {
                    newText.contains(it)
                } == true) {
                lastSelectedAddress = null
            }

            // Freezes the list while a request is pending. The result observer or showFavorites
            // unfreezes it.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress).setLayoutFrozen(true)

            if (newText.trim() != "") {
                val pointa = orderSharedViewModel.pointFrom.value

                if (newText == lastSelectedAddress?.address) {
                    viewModel.getAddresses(pointa!!.position.lat, pointa.position.lng, curStreetPoiId)
                } else if (curAddressId == null && curStreetPoiId != null) {
                    isPoiActiveTo = true
                    savedPoiTo = curStreetPoiId
                    savedAddressTo = newText
                    if (pointa != null) {
                        viewModel.getAddresses(
                            pointa.position.lat,
                            pointa.position.lng,
                            curStreetPoiId,
                            null,
                            currentLangTo
                        )
                    }
                } else if (isPoiActiveTo) {
                    // Leaves street mode once the text is no longer longer than the saved text.
                    // Example: saved "Main St" (7), new "Main S" (6): 7 - 6 = 1 > -1, so the mode
                    // ends. New "Main St 5" (9): 7 - 9 = -2, so the mode stays on.
                    if (savedAddressTo!!.length - newText.length > -1) {
                        isPoiActiveTo = false
                    }
                    if (newText.trim() != savedAddressTo) {
                        // Search only the text typed after the selected street
                        val query = Utils.extractDifference(savedAddressTo, newText).trim()
                        if (pointa != null) {
                            // This street-scoped query passes the fixed string "ru" in the
                            // language slot, where the first street query passes the candidate's
                            // own language.
                            viewModel.getAddresses(
                                pointa.position.lat,
                                pointa.position.lng,
                                savedPoiTo,
                                query,
                                "ru"
                            )
                        }
                    }
                } else {
                    // Plain text search with no street id. It resets street mode, so a later edit
                    // never reuses a stale saved street.
                    if (pointa != null) {
                        viewModel.getAddresses(pointa.position.lat, pointa.position.lng, null, newText)
                    }
                    isPoiActiveTo = false
                }
                // Spinner and clear buttons change only when pointFrom exists, because without it
                // none of the branches above sends a request.
                if (pointa != null) {
                    loading.visibility = View.VISIBLE
                    secondLoading.visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.GONE
                }
            } else {
                // Blank text shows suggestions instead of searching: smart destinations for the
                // destination field and favorites for the pickup field. Neither spinner stays
                // visible.
                if (editText == requireView().findViewById<EditText>(R.id.toAddressInput)) showSmartDestination() else showFavorites()
                loading.visibility = View.GONE
                secondLoading.visibility = View.GONE
                if (requireView().findViewById<EditText>(R.id.toAddressInput).isFocusable) {
                    if (requireView().findViewById<EditText>(R.id.toAddressInput).text.isNotEmpty()) requireView().findViewById<ImageButton>(
                        R.id.clearBValue
                    ).visibility = View.VISIBLE
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageButton>(R.id.clearBValue).visibility =
                        View.GONE
                }
            }
        } else if (requireView().findViewById<EditText>(R.id.addressInput).isFocused) {
            // For pickup, the clear button tracks the text at once, shown when there is text and
            // hidden when it is empty. The steps below mirror the destination branch, using the
            // From fields.
            if (requireView().findViewById<EditText>(R.id.addressInput).text.isNullOrEmpty())
                requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.GONE
            else
                requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.VISIBLE
            val curStreetPoiId = lastSelectedAddress?.streetPoiId
            val curAddressId = lastSelectedAddress?.addressId
            currentLangFrom = lastSelectedAddress?.lang
            if (lastSelectedAddress?.address?.let {
                    newText.contains(it)
                } == true) {
                lastSelectedAddress = null
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
                .run { setLayoutFrozen(true) }

            if (newText.trim() != "") {
                val pointa = orderSharedViewModel.pointFrom.value

                if (newText == lastSelectedAddress?.address) {
                    viewModel.getAddresses(pointa!!.position.lat, pointa.position.lng, curStreetPoiId)
                } else if (curAddressId == null && curStreetPoiId != null) {
                    isPoiActiveFrom = true
                    savedPoiFrom = curStreetPoiId
                    savedAddressFrom = newText
                    if (pointa != null) {
                        viewModel.getAddresses(
                            pointa.position.lat,
                            pointa.position.lng,
                            curStreetPoiId,
                            null,
                            currentLangFrom
                        )
                    }
                } else if (isPoiActiveFrom) {
                    if (savedAddressFrom!!.length - newText.length > -1) {
                        isPoiActiveFrom = false
                    }
                    if (newText.trim() != savedAddressFrom) {
                        // Search only the text typed after the selected street
                        val query = Utils.extractDifference(savedAddressFrom, newText).trim()
                        if (pointa != null) {
                            viewModel.getAddresses(
                                pointa.position.lat,
                                pointa.position.lng,
                                savedPoiFrom,
                                query,
                                "ru"
                            )
                        }
                    }
                } else {
                    if (pointa != null) {
                        viewModel.getAddresses(pointa.position.lat, pointa.position.lng, null, newText)
                    }
                    isPoiActiveFrom = false
                }
                if (pointa != null) {
                    loading.visibility = View.VISIBLE
                    secondLoading.visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.GONE
                }
            } else {
                if (editText == requireView().findViewById<EditText>(R.id.toAddressInput)) showSmartDestination() else showFavorites()
                loading.visibility = View.GONE
                secondLoading.visibility = View.GONE
                if (requireView().findViewById<EditText>(R.id.addressInput).isFocusable) {
                    requireView().findViewById<ImageButton>(R.id.clearBValue).visibility =
                        View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ImageButton>(R.id.clearAValue).visibility =
                        View.GONE
                    requireView().findViewById<ImageButton>(R.id.clearBValue).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Loads smart destinations near the pickup point. With no pickup point it does nothing, so the
     * list keeps its current contents.
     */
    private fun showSmartDestination() {
        orderSharedViewModel.pointFrom.value?.let {
            viewModel.loadSmartDestination(it.position.lat, it.position.lng)
        }
    }

    /**
     * Routes clicks from the buttons registered in onViewCreated. A null view or an unknown id
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back_image_view -> {
                Navigation.findNavController(v).popBackStack()
            }
            R.id.btnSetOnMap -> {
                // The map picker is told which side to fill from the current focus. The keyboard
                // is closed through InputMethodManager using the pickup field's window token,
                // which belongs to the same window as both fields.
                val position = if (focusAtFrom) "from" else "to"
                val fragmentData = AddressSearchDirections.action_addressSearch_to_mapAddressPick()
                    .setAddress_type(position)
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    requireView().findViewById<EditText>(R.id.addressInput).windowToken, 0
                )
                view?.let { Navigation.findNavController(it).navigate(fragmentData) }
            }
            R.id.favorites -> {
                // Opens favorites settings in search mode and passes which side is active, so that
                // screen can tell which point to fill.
                val bundle = bundleOf("key" to "isForSearch").apply {
                    putBoolean("isFocusAtFrom", focusAtFrom)
                }
                Navigation.findNavController(v).navigate(
                    R.id.action_to_favoriteSettings, bundle
                )
                hideKeyboard()
            }
            R.id.clearAValue -> {
                // Leaves street-scoped mode before emptying the field. The empty-text change then
                // reaches the watcher, which shows favorites if the field has focus. The
                // destination clear button does the same with smart destinations.
                isPoiActiveFrom = false
                requireView().findViewById<EditText>(R.id.addressInput).setText("")
                requireView().findViewById<ImageButton>(R.id.clearAValue).visibility = View.GONE
            }
            R.id.clearBValue -> {
                isPoiActiveTo = false
                requireView().findViewById<EditText>(R.id.toAddressInput).setText("")
                requireView().findViewById<ImageButton>(R.id.clearBValue).visibility = View.GONE
            }
        }
    }
}
