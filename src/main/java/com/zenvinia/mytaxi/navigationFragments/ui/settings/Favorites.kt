/*
 * Shows the user's saved places in a list and routes a tapped place either into the order being
 * created or to the edit screen. Each time the screen resumes, the list is rebuilt: getFavourites
 * asks AddressManager for stored places and orders them as home, work, the other places, then an
 * "add" entry, filling in placeholders where home or work are missing. A tapped placeholder opens
 * the map picker, and the picked result is forwarded to the edit screen. A tapped real place is
 * written as the origin or destination of the shared order when the screen was opened for search;
 * otherwise it opens the edit screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.AddressManager
import com.zenvinia.mytaxi.manager.DBCallback
import com.zenvinia.mytaxi.manager.UserManager
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class Favorites: androidx.fragment.app.Fragment(), ClickListener {


    val ABOUT = 0
    val LOGOUT = 1
    val FARE = 2
    val MAP_TYPE = 3
    val INTERFACE_LANGUAGE = 4

    val settings by inject<Settings>()
    /**
     * Set only when the "key" argument equals "isForSearch"; it is passed to the adapter and
     * switches onPlaceSelected into search mode.
     */
    var isChevronVisible: Boolean = false
    val userManager by inject<UserManager>()
    private lateinit var adapter: SettingsAdapter

    val addressManager: AddressManager by inject()

    val orderSharedViewModel : OrderSharedViewModel by sharedViewModel()

    val theMap by inject<TheMap>()
    val viewModel by inject<CreateOrderViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favorites, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.favorites_nav)
        arguments?.getString("key")?.let {
            if (it == "isForSearch") {
                isChevronVisible = true
            }
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        // Built after isChevronVisible is resolved, because the flag is fixed when the adapter is
        // constructed.
        adapter = SettingsAdapter(isChevronVisible)
        adapter.setListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        setHasOptionsMenu(true)
    }



    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume makes changes made in the edit screen or the map picker show
        // up when the user returns.
        updateList()
    }

    private fun updateList() {

        val items = mutableListOf<SettingsItem>()
        // The adapter receives the list while it is still empty. The callback later adds to this
        // same object and then calls notifyDataSetChanged.
        adapter.setList(items)

        getFavourites(object : DBCallback<ArrayList<Place>> {
            override fun onComplete(favourites: ArrayList<Place>?) {
                if (favourites != null) {
                    for (item in favourites) {
                        // The second argument is the place's placeholder flag, so "add" rows can
                        // be told apart from stored places.
                        items.add(SettingsItem.FavoriteItem(item,item.isAddToFavoriteItem))

                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only favourite rows react to a tap; other item kinds are ignored.
     */
    override fun onClick(item: SettingsItem) {
        when (item) {

            is SettingsItem.FavoriteItem -> {
                onPlaceSelected(item.place)
            }

            else -> {}
        }
    }

    private fun onPlaceSelected(place: Place) {
        if (place.isAddToFavoriteItem) {
            // Placeholders carry the alias "home", "work" or "other", which the picker receives so
            // the new place is tied to that slot.
            val intent = Intent(activity, MapPickerActivityNew::class.java)
            intent.putExtra("alias", place.alias)
            startActivityForResult(intent, 1001)
        } else {
            val args = bundleOf("fromFavorite" to true)
            if (isChevronVisible) {
               // In search mode the arguments exist, because "key" was read from them. A missing
               // "isFocusAtFrom" reads as false and selects the destination branch.
               if (arguments?.getBoolean("isFocusAtFrom")!!){
                    // Latitude and longitude must be set on a stored place, or the !! throws here.
                    orderSharedViewModel.pointFrom.value= Point(AbstractPosition(place.latitude!!, place.longitude!!), place.details)
                   orderSharedViewModel.pointBRemainder.postValue(true)
                       findNavController().navigateUp()
               }
                else  {
                   orderSharedViewModel.pointTo.value= Point(AbstractPosition(place.latitude!!, place.longitude!!), place.details)
                   findNavController().navigateUp()
                   // Setting the destination pops two screens, while setting the origin pops one.
                   findNavController().navigateUp()
               }

            } else {
                // Outside search mode a real place opens its edit screen, with the place's own
                // fields as arguments.
                findNavController().navigate(R.id.action_settingsFragment_to_editFavoriteFragment, place.toBundle())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            if (resultCode == RESULT_OK) {
                // The picker's result extras become the edit screen's arguments.
                findNavController().navigate(R.id.editFavoriteFragment, data.extras)
            }
        }

        if (requestCode == 1313 && resultCode == RESULT_OK) {
            // Re-applies the satellite or normal map type from settings; nothing happens if the
            // map is not created.
            theMap.map?.setMapTypeIsSat(settings.isMapTypeSatellite)
        }

        if (requestCode == 1314 && resultCode == RESULT_OK) {
            // Result 1314 restarts the app.
            Logout.restartApp(App.context!!)
        }
    }

    // Home and work always come first (as placeholders if missing), then other favourites, then an "add" entry.
    private fun getFavourites(callback: DBCallback<ArrayList<Place>>) {
        val allPlans = arrayListOf<Place>()
        addressManager.getFavourites(
            object : DBCallback<Any> {
                override fun onComplete(favourites: Any?) {

                    val favoritesList = favourites as ArrayList<Place>

                    //region Home
                    var home: Place? = null
                    //endregion
                    //region Work
                    var work: Place? = null
                    //endregion
                    favoritesList.forEach { place ->
                        if (place.alias == "home") {
                            // Stored home and work entries get localized display names in place of
                            // their saved names.
                            place.name = getString(R.string.home)
                            place.getIsFavourite()
                            home = place
                        }
                        if (place.alias == "work") {
                            place.name = getString(R.string.work)
                            work = place
                        }
                    }
                    if (work == null) {
                        work = (Place())
                        work!!.isAddToFavoriteItem = (true)
                        work!!.name = getString(R.string.add_to_favourite_work)
                        work!!.alias = "work"
                    } else {
                        favoritesList.remove(work)
                    }

                    // Work is inserted at index 0 first, and home is then inserted at index 0
                    // before it, so the order is home, work.
                    allPlans.add(0, work!!)


                    if (home == null) {
                        home = Place()
                        home!!.isAddToFavoriteItem = (true)
                        home!!.name = getString(R.string.add_to_favourite_home)
                        home!!.alias = "home"
                    } else {
                        favoritesList.remove(home)
                    }

                    allPlans.add(0, home!!)

                    val list: ArrayList<Place> = arrayListOf()
                    for (item in favoritesList) {
                        // Dropping home and work aliases here also hides any further entries with
                        // those aliases. Only the last one of each was kept by the loop above; the
                        // remove calls took out that one.
                        if (item.alias != "home" && item.alias != "work") {
                            list.add(item)
                        }
                    }
                    list.forEach {
                        allPlans.add(it);

                    }


                    // A trailing placeholder with alias "other" always ends the list.
                    val other = Place()
                    other.isAddToFavoriteItem = (true)
                    other.name = getString(R.string.add_to_favourite)
                    other.alias = "other"

                    allPlans.add(other)

                    // Example: stored [work W, cafe C] gives [home placeholder, W, C, other
                    // placeholder].
                    callback.onComplete(allPlans)


                }
            })
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow pops this screen, and the event is still passed to super.
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }





}
