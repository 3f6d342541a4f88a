/*
 * Shows a bottom sheet of the user's saved addresses and writes the tapped one into the shared
 * order state. onViewCreated asks AddressViewModel to load favourites and observes the result.
 * subscribeFavorites rebuilds favoritePlaces with home first, then work, then other saved places,
 * then an "other" placeholder, and hands the list to the adapter through submitPlaces. The click
 * handler turns the place's coordinates into a Point. Depending on the "address_type", "position"
 * and "to_add" arguments, it either sets the pickup address or replaces or appends a point in
 * OrderSharedViewModel, then navigates up.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import app.address.BottomSheetShowListener
import address.FavoriteAddressesAdapter
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FavoriteSearchBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.mvvm.address.viewmodel.AddressViewModel
import com.zenvinia.mytaxi.navigationFragments.isNetworkConnected
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import common.Resource
import com.zenvinia.mytaxi.util.Status
import common.DividerDecoration
import app.common.PreferenceStorage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import uz.mytaxi.core.model.Place
import uz.mytaxi.core.model.Position

class FavoriteAddressBottomSheet : BottomSheetDialogFragment() {

    private val orderSharedViewModel by sharedViewModel<OrderSharedViewModel>()
    private val addressViewModel by sharedViewModel<AddressViewModel>()
    private val preferences by inject<PreferenceStorage>()
    private val favoriteAdapter = FavoriteAddressesAdapter()
    /**
     * Assigned in onViewCreated before the observer is registered, so subscribeFavorites always
     * finds it initialised.
     */
    private lateinit var favoritePlaces: ArrayList<Place>
    private lateinit var binding: FavoriteSearchBinding

    // The "add to favourite" placeholder items are not passed to the adapter
    private fun submitPlaces(list: ArrayList<Place>) {
        // The adapter gets a filtered copy. For example, with no saved home or work and two other
        // places, favoritePlaces holds five entries but the adapter shows two.
        favoriteAdapter.items = ArrayList(list.filterNot { it.isAddToFavoriteItem })
        favoriteAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoriteSearchBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("sdasd", "onViewCreated: in ${FavoriteAddressBottomSheet::class.java}")
        favoritePlaces = ArrayList()
        binding.favoriteList.layoutManager = LinearLayoutManager(requireContext())

        // Starts the load; the result arrives only through the favoriteAddresses observer below.
        addressViewModel.loadFavoriteAddresses()
        addressViewModel.favoriteAddresses.observe(viewLifecycleOwner, ::subscribeFavorites)

        binding.favoriteList.setHasFixedSize(true)
        binding.favoriteList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_non_insent
                )
            )
        )
        binding.favoriteList.adapter = favoriteAdapter

        // Submits the still-empty list, so nothing is shown until a SUCCESS result arrives.
        submitPlaces(favoritePlaces)

        // Taps are ignored while there is no network connection.
        favoriteAdapter.onPlaceClick = { item ->
            if (requireContext().isNetworkConnected()) {
                val pointList = orderSharedViewModel.pointList.value
                val mArgs = requireArguments().getString("address_type")
                // Both latitude and longitude must be non-null to build a Position; otherwise
                // point stays null.
                val position = item.latitude?.let { latitude ->
                    item.longitude?.let { longitude -> Position(latitude, longitude) }
                }
                val point = position?.let { Point(item.toString(), it) }
                // With no existing route, a "from" tap sets both the pickup and the selected
                // address; any other type publishes a new one-element point list.
                if (pointList == null) {
                    if (mArgs == "from") {
                        orderSharedViewModel.fromAddress.value = point
                        orderSharedViewModel.selectedAddress.value = point
                    } else {
                        findNavController().navigateUp()
                        orderSharedViewModel.pointsLiveData.value = arrayListOf(point!!)
                    }
                } else {
                    // An explicit "position" argument takes priority over "to_add", and index
                    // INITIAL_POSITION is the fallback. For example, with three points and
                    // position=2, the third point is replaced; with "to_add" true, the list grows
                    // to four.
                    if (requireArguments().containsKey("position")) {
                        val i = requireArguments().getInt("position")
                        pointList[i] = point!!
                    } else if (requireArguments().getBoolean("to_add", false)) {
                        pointList.add(point!!)
                    } else {
                        pointList[INITIAL_POSITION] = point!!
                    }
                    if (mArgs == "from") {
                        orderSharedViewModel.fromAddress.value = point
                        orderSharedViewModel.selectedAddress.value = point
                    } else {
                        findNavController().navigateUp()
                        orderSharedViewModel.pointsLiveData.value = pointList
                    }
                }
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Only SUCCESS with non-null data rebuilds the list; the old contents are cleared first.
     */
    private fun subscribeFavorites(resource: Resource<List<Place>>) {
        when (resource.status) {
            Status.SUCCESS -> {

                resource.data?.let { places ->
                    favoritePlaces.clear()

                    val datastoreFavouritePlaces = ArrayList<Place>()
                    datastoreFavouritePlaces.addAll(places)
                    var favoriteHome: Place? = null
                    var favoriteWork: Place? = null

                    for (place in datastoreFavouritePlaces) {
                        // Saved home and work entries get localised display names. If several
                        // places share an alias, the last one seen is kept as the home or work
                        // entry.
                        if ("home" == place.alias) {
                            place.name = getString(R.string.home)
                            favoriteHome = place
                        }
                        if ("work" == place.alias) {
                            place.name = getString(R.string.work)
                            favoriteWork = place
                        }
                    }

                    // The work entry, or a placeholder for it, is inserted at index 0 first. Home
                    // is inserted at index 0 afterwards, so home ends up ahead of work.
                    if (favoriteWork == null) {
                        Place().apply {
                            isAddToFavoriteItem = true
                            name = getString(R.string.add_to_favourite_work)
                            alias = "work"
                        }
                    } else {
                        // Removes the chosen entry from the working copy so it is not added a
                        // second time with the other places.
                        datastoreFavouritePlaces.remove(favoriteWork)
                        favoriteWork
                    }.also {
                        favoritePlaces.add(0, it)
                    }


                    if (favoriteHome == null) {
                        Place().apply {
                            isAddToFavoriteItem = true; name =
                            getString(R.string.add_to_favourite_home); alias = "home"
                        }
                    } else {
                        datastoreFavouritePlaces.remove(favoriteHome)
                        favoriteHome
                    }.also {
                        favoritePlaces.add(0, it)
                    }

                    // Drops any further entries whose alias is home or work. For example, a second
                    // "home" place that was not chosen never appears.
                    datastoreFavouritePlaces.filterNot { it.alias == "home" || it.alias == "work" }
                        .forEach { place -> favoritePlaces.add(place) }

                    // The generic add placeholder is always appended last, after all saved places.
                    val favoriteOther = Place().apply {
                        isAddToFavoriteItem = true; name =
                        getString(R.string.add_to_favourite); alias = "other"
                    }
                    favoritePlaces.add(favoriteOther)
                    submitPlaces(favoritePlaces)
                }
            }
            // LOADING and ERROR only log, leaving the current list unchanged.
            Status.LOADING -> {
                Log.d("sdasd", "subscribeFavorites: Loading...")
            }
            Status.ERROR -> {
                Log.d("sdasd", "subscribeFavorites: Error... ${resource.message}")
            }
        }
    }

    /**
     * Uses the rounded bottom-sheet theme and attaches BottomSheetShowListener, passing it this
     * dialog and 0, to run when the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.RoundedBottomSheetDialogTheme
        ).apply {
            setOnShowListener(BottomSheetShowListener(this, 0))
        }

    }

    companion object {
        /**
         * Index of the point that is replaced when neither "position" nor "to_add" is given.
         */
        const val INITIAL_POSITION = 0
    }
}
