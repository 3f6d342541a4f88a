/*
 * Saves a favourite through AddAddressViewModel and reads it back through FavoritesViewModel. Both
 * view models use Retrofit APIs against a local Backend and share one signed-up client. Each
 * exposes LiveData of a Resource, and settle waits for it to leave LOADING while running the main
 * looper. The listed bookmark is turned into a place whose name and details are checked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel

import android.app.Application
import android.os.Looper
import app.api.BookmarkAddApi
import app.api.BookmarkListApi
import app.dao.AddressDao
import backend.Backend
import backend.Sessions
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.AddAddressRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.FavoritesRepositoryImpl
import com.zenvinia.mytaxi.util.Status
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A favourite address is saved and then listed from the server; one without a street is saved under its coordinates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesViewModelsTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Drains the main looper and sleeps 10 ms per round until done() holds or 10 s pass. On
     * timeout it returns quietly, and the assertions after it fail.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aSavedFavouriteWithoutAStreetIsListedUnderItsCoordinates() {
        val clientId = Sessions.signUp(backend, "+998903334455")[0]
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()

        val add = AddAddressViewModel(AddAddressRepositoryImpl(retrofit.create(BookmarkAddApi::class.java)))
        // The coordinates have six decimals; the listed details below show them shortened to five,
        // 41.31108 and 69.24056.
        val model = NewAddressModel(null, 41.311081, 69.240562, null, null, "Home", 1, "home")
        add.saveNewAddress(clientId, model)
        // saveResult must already hold a value once saveNewAddress returns, or !! throws.
        settle { add.saveResult.value!!.status != Status.LOADING }
        assertEquals(Status.SUCCESS, add.saveResult.value!!.status)

        // An AddressDao whose methods return null; only the network listing is checked here.
        val noDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressDao::class.java)) { _, _, _ -> null } as AddressDao
        val list = FavoritesViewModel(FavoritesRepositoryImpl(noDao, retrofit.create(BookmarkListApi::class.java)))
        list.getFavoriteAddressFromNetwork(clientId)
        // This LiveData wraps its Resource in an object read through content.
        settle { list.favoriteAddressFromNetwork.value!!.content.status != Status.LOADING }
        val answer = list.favoriteAddressFromNetwork.value!!.content
        assertEquals(Status.SUCCESS, answer.status)
        // data.first holds the bookmark list; single() fails the test if the save left no
        // bookmarks or several.
        val saved = answer.data!!.first!!.bookmarks.single().toPlace()
        assertEquals("Home", saved.name)
        // With no street, the details are the two coordinates to five decimals, joined by a comma
        // and a space.
        assertEquals("41.31108, 69.24056", saved.details)
    }
}
