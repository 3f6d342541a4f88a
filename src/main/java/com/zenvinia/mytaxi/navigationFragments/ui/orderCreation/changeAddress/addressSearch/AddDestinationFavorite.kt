/*
 * A bottom sheet that lists the user's favorite places and passes the one tapped to a shared
 * callback. onViewCreated asks the shared AddressViewModel to load favorites and observes the
 * result. subscribeFavorites builds an ordered list in the result field: home, then work, the
 * other favorites, and a trailing "add" entry, with placeholders where home or work is missing.
 * updatePlaces then removes every placeholder before handing the list to the adapter.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.mvvm.address.viewmodel.AddressViewModel
import app.address.BottomSheetShowListener
import address.FavoriteAddressesAdapter
import app.binding.FavoriteSearchBinding
import common.DividerDecoration
import app.common.PreferenceStorage
import common.Resource
import com.zenvinia.mytaxi.util.Status
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import uz.mytaxi.core.model.Place

class AddDestinationFavorite : BottomSheetDialogFragment() {
    /**
     * Assigned in onViewCreated before the observer is registered, so subscribeFavorites never
     * touches it uninitialized.
     */
    private lateinit var result: ArrayList<Place>
    private lateinit var binding: FavoriteSearchBinding
    private val adapter: FavoriteAddressesAdapter = FavoriteAddressesAdapter()
    private val viewModel: AddressViewModel by sharedViewModel()
    private val preferenceStorage: PreferenceStorage by inject()

    /**
     * Drops every entry flagged isAddToFavoriteItem, so the adapter shows only real saved places.
     * An empty input clears the list.
     */
    private fun updatePlaces(places: ArrayList<Place>) {
        val placesCopy = ArrayList<Place>(places.size)
        for (it in places) {
            if (!it.isAddToFavoriteItem) {
                placesCopy.add(it)
            }
        }
        adapter.items = ArrayList(placesCopy)
        adapter.notifyDataSetChanged()
    }

    // Home and work go first (as placeholders when missing), then the other favorites and an "add" item.
    private fun subscribeFavorites(resource: Resource<List<Place>>) {
        when (resource.status) {
            Status.SUCCESS -> if (resource.data != null) {
                val favoritesCopy = resource.data.toMutableList()
                var homePlace: Place? = null
                var workPlace: Place? = null
                // If several entries share an alias, the last one wins. The name is set on the
                // same Place objects the view model holds, because toMutableList copies only the
                // list.
                for (place in favoritesCopy) {
                    if (place.alias == "home") {
                        homePlace = place.also {
                            it.name = getString(R.string.home)
                        }
                    }
                    if (place.alias == "work") {
                        workPlace = place.also {
                            it.name = getString(R.string.work)
                        }
                    }
                }

                if (workPlace == null) {
                    workPlace = Place().also {
                        it.isAddToFavoriteItem = true
                        it.name = getString(R.string.add_to_favourite_work)
                        it.alias = "work"
                    }
                } else {
                    favoritesCopy.remove(workPlace)
                }
                // Clearing first keeps repeated emissions from piling up entries.
                result.clear()
                result.add(0, workPlace)

                if (homePlace == null) {
                    homePlace = Place().also {
                        it.isAddToFavoriteItem = true
                        it.name = getString(R.string.add_to_favourite_home)
                        it.alias = "home"
                    }
                } else {
                    favoritesCopy.remove(homePlace)
                }

                // Inserting home at index 0 after work pushes work to index 1. For example,
                // favorites [work W, cafe C] give [home placeholder, W, C, add item], and after
                // updatePlaces the adapter shows [W, C].
                result.add(0, homePlace)
                val newPlacesCopy = ArrayList<Place>(favoritesCopy.size)
                for (it in favoritesCopy) {
                    // Catches any further home or work entries beyond the one already removed.
                    if (it.alias != "home" && it.alias != "work") {
                        newPlacesCopy.add(it)
                    }
                }
                for (place in newPlacesCopy) {
                    result.add(place)
                }

                result.add(Place().also {
                    it.isAddToFavoriteItem = true
                    it.name = getString(R.string.add_to_favourite)
                    it.alias = "other"
                })
                // Entries are appended to result after it is cleared above.
                updatePlaces(result)
            }
            // Errors and loading are only logged, so the list keeps whatever it showed before.
            Status.ERROR -> Log.d("sdasd", "subscribeFavorites: Error... " + resource.message)
            Status.LOADING -> Log.d("sdasd", "subscribeFavorites: Loading...")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FavoriteSearchBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before observe, because LiveData may deliver a stored value as soon as an
        // observer is registered.
        result = ArrayList()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.favoriteList.layoutManager = layoutManager
        viewModel.loadFavoriteAddresses()
        viewModel.favoriteAddresses.observe(viewLifecycleOwner, ::subscribeFavorites)

        binding.favoriteList.setHasFixedSize(true)
        binding.favoriteList.addItemDecoration(
            DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider_non_insent))
        )
        binding.favoriteList.adapter = adapter

        // With result still empty, this clears the adapter until favorites arrive.
        updatePlaces(result)
        // placeCallback must be assigned before any tap, or reading the lateinit throws
        // UninitializedPropertyAccessException.
        adapter.onPlaceClick = {
            placeCallback(it)
            this@AddDestinationFavorite.dismiss()
        }
    }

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
         * A single static slot shared by every instance, so the caller sets it before showing the
         * sheet.
         */
        lateinit var placeCallback: (place: Place) -> Unit
    }
}
