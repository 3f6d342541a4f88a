/*
 * Shows the add-destination bottom sheet in a Robolectric activity. A Koin graph supplies an
 * address repository that returns a fixed list of saved places. The test then reads the names held
 * by the sheet's RecyclerView adapter. open() can show the sheet several times, dismissing and
 * recreating it in between, so reopening can be checked for repeated rows. The expected lists show
 * that home and work entries are listed first under the titles Home and Work, not under their own
 * names, followed by the other places.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import address.AddressRepository
import address.FavoriteAddressesAdapter
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.mvvm.address.viewmodel.AddressViewModel
import common.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uz.mytaxi.core.model.Place

/** The add-destination sheet listing the rider's saved places. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddDestinationFavoriteTest {

    /**
     * Builds a Place with only an alias and a name set.
     */
    private fun place(alias: String, name: String) = Place().apply { this.alias = alias; this.name = name }

    private fun open(favourites: List<Place>, times: Int = 1): List<String?> {
        val repository = object : AddressRepository {
            override suspend fun getFavorites() = Resource.success(favourites)
        }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0)
        // Preferences come from a "test" file in the Robolectric application, so no real device
        // storage is involved.
        startKoin { modules(module { viewModel { AddressViewModel(repository) }; single { PreferenceStorage(prefs) } }) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var sheet = AddDestinationFavorite()
        repeat(times) {
            // From the second showing on, the previous sheet is dismissed and a fresh instance
            // takes its place.
            if (it > 0) { sheet.dismiss(); sheet = AddDestinationFavorite() }
            sheet.show(activity.supportFragmentManager, "favourites")
            // Runs the show() transaction now so the sheet's view exists. Idling the main looper
            // then delivers the work posted during creation.
            activity.supportFragmentManager.executePendingTransactions()
            ShadowLooper.idleMainLooper()
        }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvFavorites)
        // Reads the adapter's items rather than the drawn rows, so rows that were never laid out
        // still count.
        return (list.adapter as FavoriteAddressesAdapter).items.map { it.name }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedPlacesAreListedHomeAndWorkFirst() {
        val names = open(listOf(place("work", "Office"), place("gym", "Gym"), place("home", "Flat")))
        // Example: aliases work, gym and home, in that order, come out as Home, Work, Gym; the
        // names Office and Flat are not shown.
        assertEquals(listOf("Home", "Work", "Gym"), names)
    }

    @Test
    fun missingHomeAndWorkAreNotListed() {
        // With no home or work entry, no placeholder rows are added.
        assertEquals(listOf("Gym"), open(listOf(place("gym", "Gym"))))
    }

    @Test
    fun openingTheSheetAgainListsEachPlaceOnce() {
        // After two showings the list still holds each place once, in the same order.
        val names = open(listOf(place("work", "Office"), place("gym", "Gym"), place("home", "Flat")), times = 2)
        assertEquals(listOf("Home", "Work", "Gym"), names)
    }
}
