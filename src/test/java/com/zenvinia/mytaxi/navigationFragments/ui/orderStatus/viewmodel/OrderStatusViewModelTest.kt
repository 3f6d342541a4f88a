/*
 * Checks order cancellation end to end: OrderStatusViewModel sits over OrderStatusRepositoryImpl,
 * whose order API is Retrofit on a local backend and whose two DAOs are proxies that answer null.
 * A client is signed up and an order created over plain HTTP, and the order is then cancelled
 * twice through the view model's callback. A helper waits for each callback on the main looper,
 * and each result is checked for status, message, code and URL.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel

import android.app.Application
import android.os.Looper
import app.dao.CommentDao
import app.dao.UserDao
import backend.Backend
import backend.Sessions
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.repository.OrderStatusRepositoryImpl
import com.zenvinia.mytaxi.util.Status
import common.Resource
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import network.OrderApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.JsonParser
import response.ActionResponse

/** The live order screen cancels its order through the view model, the repository and the order endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusViewModelTest {

    /**
     * Each test instance starts its own backend and stops it after the test.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Every method of the returned proxy answers null, and a call to one declared with a primitive
     * return type would throw NullPointerException.
     */
    private inline fun <reified T> noDao(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun viewModel(): OrderStatusViewModel {
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        return OrderStatusViewModel(OrderStatusRepositoryImpl(noDao<CommentDao>(), noDao<UserDao>(), retrofit.create(OrderApiService::class.java)))
    }

    /**
     * Creates the order over HTTP and returns its order_id; an error reply makes inputStream
     * throw.
     */
    private fun createOrder(clientId: String): Long {
        val connection = URL(backend.baseUrl() + "v2/clients/$clientId/orders/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"tariff_id\":1}".toByteArray()) }
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["order_id"].asLong }
    }

    /**
     * cancelOrder reports through a callback, so this waits up to ten seconds for it while idling
     * the main looper so posted results arrive; if none came, result!! fails the test.
     */
    private fun cancel(viewModel: OrderStatusViewModel, clientId: String, orderId: Long): Resource<ActionResponse> {
        var result: Resource<ActionResponse>? = null
        viewModel.cancelOrder(clientId, orderId) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun cancellingARunningOrderSucceedsAndCancellingItAgainGivesTheServersErrorType() {
        val clientId = Sessions.signUp(backend, "+998901112233")[0]
        val orderId = createOrder(clientId)
        val viewModel = viewModel()

        val first = cancel(viewModel, clientId, orderId)
        assertEquals(Status.SUCCESS, first.status)
        assertEquals(200, first.data!!.code)
        // The reply carries the URL that was called, which shows the request hit the cancel path
        // for this order.
        assertTrue(first.data!!.url.endsWith("/orders/$orderId/cancel/"))

        // Cancelling the same order again is expected to return an error whose message is the
        // server's error type, with the 400 code still present in data.
        val second = cancel(viewModel, clientId, orderId)
        assertEquals(Status.ERROR, second.status)
        assertEquals("order_finished", second.message)
        assertEquals(400, second.data!!.code)
    }
}
