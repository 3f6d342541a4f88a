/*
 * Loads ride history through OrdersHistoryDataSource, a Paging source built from the Retrofit
 * OrdersApi, a LogManager, OrdersMapper, a client id and a status filter, all against a local
 * backend. Orders are set up with raw HTTP posts. Each test then runs one refresh load and checks
 * the returned Page: each row's status and date flag, and the keys next to the page.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.datasource

import android.app.Application
import androidx.paging.PagingSource
import org.robolectric.RuntimeEnvironment
import app.orders.api.OrdersApi
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import history.OrdersMapper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import logger.LoggerApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

/** A page of ride history: every row gets the requested state, and a day's date shows on its first row only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersHistoryDataSourceTest {

    /**
     * Each test instance runs its own backend, which is stopped after the test.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Each created order gets a tariff and two route points, a and b.
     */
    private val orderBody = """{"tariff_id":1,"route_points":{"a":{"lat":41.31,"lon":69.27,"address":"Amir Temur 1"},""" +
        """"b":{"lat":41.33,"lon":69.29,"address":"Chilonzor 5"}}}"""

    /**
     * Posts JSON to a backend path and returns the reply body as text; inputStream throws on an
     * error reply.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    @Test
    fun aPageOfCancelledRidesShowsTheDayOnItsFirstRowOnly() {
        val clientId = Sessions.signUp(backend, "+998907778899")[0]
        // Two orders are created and cancelled right away, so both fall on the same day and under
        // the cancelled filter.
        repeat(2) {
            val created = JsonParser.parseString(post("v2/clients/$clientId/orders/", orderBody)).asJsonObject
            post("v1/clients/$clientId/orders/${created["order_id"].asLong}/cancel/", "{}")
        }
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val context = RuntimeEnvironment.getApplication()
        val logManager = LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context))
        // clientId.toInt() throws NumberFormatException if the id is not a plain integer.
        val source = OrdersHistoryDataSource(retrofit.create(OrdersApi::class.java), logManager, OrdersMapper(), clientId.toInt(), "cancelled")

        // A refresh with no key is a first load of up to 20 rows without placeholders; the cast
        // fails the test if the source returns an error instead of a page.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
            as PagingSource.LoadResult.Page<Int, OrderHistory>

        assertEquals(listOf("cancelled", "cancelled"), page.data.map { it.status })
        // Both rows share a day, so only the first shows the date.
        assertEquals(listOf(true, false), page.data.map { it.dateVisible })
        // The test expects no next page after these two rows.
        assertNull(page.nextKey)
    }

    @Test
    fun aRefreshStartedOnALaterPageCanStillLoadTheEarlierOnes() {
        val clientId = Sessions.signUp(backend, "+998907778800")[0]
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val context = RuntimeEnvironment.getApplication()
        val logManager = LogManager(context, retrofit.create(LoggerApi::class.java), LoggerCollector(context))
        // No orders are created here, so only the keys around the page are checked.
        val source = OrdersHistoryDataSource(retrofit.create(OrdersApi::class.java), logManager, OrdersMapper(), clientId.toInt(), "finished")

        // A list refreshed while the rider was on page 3 restarts there.
        val page = runBlocking { source.load(PagingSource.LoadParams.Refresh(3, 20, false)) }
            as PagingSource.LoadResult.Page<Int, OrderHistory>

        // Starting from key 3, the previous page key is 3 - 1 = 2.
        assertEquals(2, page.prevKey)
    }
}
