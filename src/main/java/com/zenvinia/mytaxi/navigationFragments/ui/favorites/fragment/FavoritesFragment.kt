/*
 * Shows the user's saved places as one list: the Home and Work slots first, then any other
 * addresses, then an "add new" row. The list first comes from the local store through
 * favoriteAddresses. An empty local result also starts a network fetch, whose success saves each
 * bookmark and draws the list again. A tap records the slot's alias in addressType, then opens the
 * search sheet or asks the view model for the stored place and opens the edit screen. The
 * fragment-result listeners read addressType later, so a tap must set it before a picked address
 * comes back.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import adapter.FavoriteItem
import adapter.FavoritesAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentFavoritesBinding
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.navigateToDirectionsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.FavoritesViewModel
import common.Resource
import com.zenvinia.mytaxi.util.Status
import app.favorites.navigation.EditFavoriteAction
import ui.common.EventObserver
import dto.BookmarksDto
import response.ActionResponse
import mapper.createAddressItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import map.overlay.MapOverlayHolder
import extensions.setStatusBarIconsColor
import app.common.PreferenceStorage
import uz.mytaxi.core.model.Place
import uz.mytaxi.logger.manager.LogManager

class FavoritesFragment : Fragment(R.layout.fragment_favorites) {
    private val binding by viewBinding(FragmentFavoritesBinding::bind)
    /**
     * Assigned in onViewCreated before the toolbar listener that uses it is installed.
     */
    private lateinit var navController: NavController
    /**
     * controller is nullable, so the map is cleared only when one is present.
     */
    private val mapHolder: MapOverlayHolder by inject()
    private val viewModel by viewModel<FavoritesViewModel>()
    private val preferences: PreferenceStorage by inject()
    private val logManager: LogManager by inject()

    /**
     * Written on every tap and read only by the result listeners to tag picked addresses. It is
     * not saved in the bundle, so a new fragment instance starts again from "other".
     */
    private var addressType = "other"

    /**
     * Rebuilds the whole list from scratch on each call. For example, places [home A, gym G] give
     * [Home(A details), Work(null), Address(G), AddNew].
     */
    private fun renderFavorites(favoritePlaceList: List<Place>) {
        Log.d("sdass", "setFavoriteContent: $favoritePlaceList")
        val list = ArrayList<FavoriteItem>()
        val homeAndWork = ArrayList<FavoriteItem>()
        // Both slots are always present and start empty; a null value is what the click handler
        // reads as "no address saved yet".
        homeAndWork.add(FavoriteItem.Home(null))
        homeAndWork.add(FavoriteItem.Work(null))
        var homeExists = false
        var workExists = false
        // Only the first place with alias "home" fills the slot. Once it is found, later places
        // leave the slot alone, so any further "home" entries are dropped.
        for (place in favoritePlaceList) {
            if (!homeExists) {
                if (place.alias == "home") {
                    homeAndWork[0] = FavoriteItem.Home(place.details.toString())
                    homeExists = true
                } else {
                    homeAndWork[0] = FavoriteItem.Home(null)
                }
            }
        }
        // The same first-match rule as for Home, applied in a separate pass over the list.
        for (place in favoritePlaceList) {
            if (!workExists) {
                if (place.alias == "work") {
                    homeAndWork[1] = FavoriteItem.Work(place.details.toString())
                    workExists = true
                } else {
                    homeAndWork[1] = FavoriteItem.Work(null)
                }
            }
        }

        for (place in favoritePlaceList) {
            // Every place whose alias is neither "home" nor "work" becomes an Address row, in
            // input order.
            if (place.alias != "home" && place.alias != "work") {
                list.add(
                    FavoriteItem.Address(
                        place.name.toString(),
                        place.details.toString(),
                        place.alias!!
                    )
                )
            }
        }

        // AddNew is always last, so an empty input still renders three rows: Home, Work and
        // AddNew.
        list.add(FavoriteItem.AddNew())
        val resultList = mutableListOf<FavoriteItem>()
        resultList.addAll(homeAndWork)
        resultList.addAll(list)
        binding.rvFavorites.apply {
            // A fresh adapter and layout manager are made on every render, so the old adapter is
            // detached first.
            if (adapter != null) {
                adapter = null
            }
            // A span count of 1 lays the rows out as a single vertical column.
            layoutManager = GridLayoutManager(requireContext(), 1)
            val favoritesAdapter = FavoritesAdapter()
            favoritesAdapter.submitList(resultList)
            favoritesAdapter.onItemClick = FavoritesAdapter.OnItemClickListener { item ->
                when (item) {
                    is FavoriteItem.AddNew -> {
                        // The AddNew row carries its own type, which the search-sheet result later
                        // uses as the new address's alias.
                        addressType = item.type
                        navigateIfNotCurrent(
                            findNavController(),
                            R.id.action_favoritesFragment_to_searchAddressBottomSheet
                        )
                    }

                    is FavoriteItem.Home -> {
                        addressType = "home"
                        // A null value means no home address is stored, so the user picks one in
                        // the search sheet instead of editing.
                        if (item.id == null) {
                            navigateIfNotCurrent(
                                findNavController(), R.id.action_favoritesFragment_to_searchAddressBottomSheet
                            )
                        } else {
                            // The view model resolves the stored place by alias and passes it, or
                            // null, to the callback; a null result leaves the screen unchanged.
                            viewModel.handleAddressSelection("home", getString(R.string.home)) {
                                if (it != null) {
                                    navigateToDirectionsIfNotCurrent(
                                        findNavController(),
                                        EditFavoriteAction(
                                            NewAddressModel(it)
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is FavoriteItem.Work -> {
                        addressType = "work"
                        if (item.id == null) {
                            navigateIfNotCurrent(
                                findNavController(), R.id.action_favoritesFragment_to_searchAddressBottomSheet
                            )
                        } else {
                            viewModel.handleAddressSelection("work", getString(R.string.work)) {
                                if (it != null) {
                                    navigateToDirectionsIfNotCurrent(
                                        findNavController(),
                                        EditFavoriteAction(
                                            NewAddressModel(it)
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is FavoriteItem.Address -> {
                        // The custom alias serves as both the lookup key and the tag for any later
                        // picked address. The row's title must be non-null here.
                        addressType = item.alias
                        viewModel.handleAddressSelection(item.alias, item.title!!) {
                            if (it != null) {
                                navigateToDirectionsIfNotCurrent(
                                    findNavController(),
                                    EditFavoriteAction(
                                        NewAddressModel(it)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Assigned last, after the list and the click handler are set.
            adapter = favoritesAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarIconsColor(R.color.white, this, true)
        navController = Navigation.findNavController(view)
        mapHolder.controller?.clear()
        binding.toolbar.setNavigationOnClickListener { navController.popBackStack() }

        // The local-store path; every status is handled in subscribeToListDatabase.
        viewModel.favoriteAddresses.observe(
            viewLifecycleOwner,
            Observer(this::subscribeToListDatabase)
        )
        // The network path. The first element of the pair holds the bookmarks and the
        // ActionResponse is not read here.
        viewModel.favoriteAddressFromNetwork.observe(viewLifecycleOwner, EventObserver<Resource<Pair<BookmarksDto?, ActionResponse>>> { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    result.data?.apply {
                        first?.let { firstResult ->
                            firstResult.bookmarks?.let { bookmarks ->
                                val mappedList = mutableListOf<Place>()
                                // Each bookmark is saved locally and also rendered straight from
                                // the mapped list, without waiting for the local store to emit
                                // again.
                                for (entity in bookmarks) {
                                    val place = entity.toPlace()
                                    viewModel.saveFavoriteAddressDatabase(place)
                                    mappedList.add(place)
                                }
                                renderFavorites(mappedList)
                            }
                        }
                    }
                }
                // Errors and loading are only logged, and the shimmer is not touched on this path.
                Status.ERROR -> Log.d("sdass", "subscribeToNetworkFavoriteAddresses: Error... ")
                Status.LOADING -> Log.d("sdass", "subscribeToNetworkFavoriteAddresses: Loading... ")
            }
        })

        // The local result goes to subscribeToListDatabase, and an empty list there falls back to
        // the network.
        viewModel.getFavoriteAddresses()

        mapHolder.controller?.clear()
        // The add screen reports "success" under the key new_address_state, and that triggers a
        // network refetch for the current user. Any other value, or a missing key, does nothing.
        setFragmentResultListener(
            AddNewAddressFragment::class.java.toString()
        ) { _, result ->
            result.getString("new_address_state")?.let {
                if (it == "success") {
                    viewModel.getFavoriteAddressFromNetwork(preferences.userId)
                }
            }
        }

        // it is listening result from edit favorite fragment result
        setFragmentResultListener(
            EditFavoriteFragment::class.java.toString()
        ) { _, result ->
            result.getString("new_address_state")?.let {
                // Same rule as for the add screen: only "success" refetches, and the refetch's
                // success handler redraws the list.
                if (it == "success") {
                    viewModel.getFavoriteAddressFromNetwork(preferences.userId)
                }
            }
        }

        // The search sheet can return a chosen search result, a recent address, or a request to
        // pick on the map. Each key that is present is acted on.
        setFragmentResultListener(
            SearchAddressBottomSheet::class.java.toString()
        ) { _, bundle ->
            val address: NewAddressModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "child_click",
                    NewAddressModel::class.java
                )
            } else
                bundle.getParcelable<Parcelable>(
                    "child_click"
                ) as? NewAddressModel

            val recentAddress: NewAddressModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "recent_click",
                    NewAddressModel::class.java
                )
            } else
                bundle.getParcelable<Parcelable>(
                    "recent_click"
                ) as? NewAddressModel

            // Only whether this key is present matters; its string value is never read.
            val selectByMap = bundle.getString("select_by_map_click")

            address?.let {
                // The alias always becomes addressType. Home and Work also get their localized
                // titles, while other types keep the title that came with the address.
                when (addressType) {
                    "home" -> {
                        address.alias = addressType
                        address.title = getString(R.string.home)
                    }

                    "work" -> {
                        address.alias = addressType
                        address.title = getString(R.string.work)
                    }

                    else -> {
                        address.alias = addressType
                    }
                }
                navigateToDirectionsIfNotCurrent(
                    findNavController(),
                    address.createAddressItem()
                )
            }
            // A recent address is tagged by the same rules before it opens the edit screen.
            recentAddress?.let {
                when (addressType) {
                    "home" -> {
                        it.alias = addressType
                        it.title = getString(R.string.home)
                    }

                    "work" -> {
                        it.alias = addressType
                        it.title = getString(R.string.work)
                    }

                    else -> {
                        it.alias = addressType
                    }
                }
                navigateToDirectionsIfNotCurrent(
                    findNavController(),
                    recentAddress.createAddressItem()
                )
            }
            // Opens the map picker; the picked point returns through the listener below.
            selectByMap?.let {
                navigateIfNotCurrent(
                    findNavController(),
                    R.id.action_favoritesFragment_to_mapPickerFragment
                )
            }
        }

        // Reads an address sent under the key made from Any::javaClass, stored as picked_address,
        // and tags it by the same addressType rules.
        setFragmentResultListener(
            Any::javaClass.toString()
        ) { _, bundle
            ->
            val address: NewAddressModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "picked_address",
                    NewAddressModel::class.java
                )
            } else
                bundle.getParcelable<Parcelable>(
                    "picked_address"
                ) as? NewAddressModel
            address?.let {
                when (addressType) {
                    "home" -> {
                        it.alias = addressType
                        it.title = getString(R.string.home)
                    }

                    "work" -> {
                        it.alias = addressType
                        it.title = getString(R.string.work)
                    }

                    else -> {
                        it.alias = addressType
                    }
                }
            }
            // Only a successfully read address opens the edit screen; a missing or mistyped parcel
            // is ignored.
            address?.let {
                navigateToDirectionsIfNotCurrent(
                    findNavController(),
                    address.createAddressItem()
                )
            }
        }
    }

    /**
     * Drives the shimmer from the local result's status and renders whatever list arrives on
     * success.
     */
    private fun subscribeToListDatabase(fetchedFavorites: Resource<List<Place>>) {
        when (fetchedFavorites.status) {
            Status.SUCCESS -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.isVisible = false
                // A success that carries no data hides the shimmer but leaves the list unchanged.
                fetchedFavorites.data?.let { favoritePlaceList ->
                    // An empty local list asks the network too. Its SUCCESS handler saves each
                    // bookmark and renders them; meanwhile the empty Home and Work slots show.
                    if (favoritePlaceList.isEmpty()) {
                        viewModel.getFavoriteAddressFromNetwork(preferences.userId)
                    }
                    // An empty list still renders, showing the empty Home and Work slots and the
                    // AddNew row.
                    renderFavorites(favoritePlaceList)
                }
            }

            // On error the previous list, if any, stays on screen.
            Status.ERROR -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.isVisible = false
            }

            Status.LOADING -> {
                binding.shimmerContainer.startShimmer()
                binding.shimmerContainer.isVisible = true
            }
        }
    }
}
