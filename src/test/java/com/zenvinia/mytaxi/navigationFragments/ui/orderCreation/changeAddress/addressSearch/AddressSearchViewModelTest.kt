/*
 * Tests the address search view model without a network. The repository is a reflection proxy that
 * records the arguments of any call and answers with a completed Deferred holding a prepared
 * Retrofit Response. search() starts fetchAddresses, waits for isLoading to turn false, runs the
 * main looper, and returns the model with the recorded arguments. A successful response must be
 * posted as Resource.Success, and an HTTP 500 must leave getAddresses() without a value.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Application
import android.os.Looper
import app.dao.AddressDao
import app.data.common.Resource
import com.google.gson.Gson
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import kotlinx.coroutines.CompletableDeferred
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import java.lang.reflect.Proxy

/** The address search's view model turning the search answer into the list the screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressSearchViewModelTest {

    /**
     * The proxy passes each call's argument array to answer. Java passes null there for a method
     * without arguments, hence Array<Any?>?-tolerant lambdas like `{ null }` that ignore it.
     */
    private inline fun <reified T> fake(crossinline answer: (Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args -> answer(args) } as T

    /** Searches with the given answer; the view model and the arguments the repository got. */
    private fun search(answer: Response<GetAddressesResponse>): Pair<AddressSearchViewModel, List<Any?>> {
        val context = RuntimeEnvironment.getApplication()
        // The log manager's API answers null to every call.
        val logs = LogManager(context, fake { null }, LoggerCollector(context))
        var asked: List<Any?> = emptyList()
        // Drops the last argument so that asked holds exactly the five search arguments the first
        // test compares against.
        val repository = fake<AddressRepository> { args -> asked = args.dropLast(1); CompletableDeferred(answer) }
        val viewModel = AddressSearchViewModel(repository, NewAddressManager(fake<AddressDao> { emptyList<Any>() }), logs)
        viewModel.fetchAddresses(41.31, 69.27, 7, "bazaar", "en")
        // Up to 100 polls of 20 ms, about 2 s. The loop breaks once isLoading reads false; if it
        // never does, the test goes on and the assertions decide.
        for (i in 0 until 100) {
            if (viewModel.isLoading.get() == false) break
            Thread.sleep(20)
        }
        // Delivers values posted to the main thread before the LiveData is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel to asked
    }

    @Test
    fun foundAddressesArePostedForTheTypedText() {
        val found = Gson().fromJson(
            """{"status":"success","data":{"candidates":[{"formatted_address":"Chorsu Bazaar","address":"Navoi Street, 48"}]}}""",
            GetAddressesResponse::class.java
        )
        val (viewModel, asked) = search(Response.success(found))
        // The repository gets the arguments in the order given to fetchAddresses: latitude,
        // longitude, 7, the text and the language.
        assertEquals(listOf(41.31, 69.27, 7, "bazaar", "en"), asked)
        val posted = viewModel.getAddresses().value as Resource.Success
        assertEquals("Chorsu Bazaar", posted.data.data!!.candidates!!.single().formattedAddress)
    }

    @Test
    fun aRefusedSearchPostsNothing() {
        // An HTTP 500 with the body "{}" must not post anything, not even an error value.
        val (viewModel, _) = search(Response.error(500, "{}".toResponseBody()))
        assertNull(viewModel.getAddresses().value)
    }
}
