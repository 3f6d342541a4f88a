/*
 * Places two orders for the same signed-up client through CheckOrderViewModel, using Retrofit
 * against a local backend. place() builds an order at a fixed pickup point, starts createNewOrder
 * and polls newOrderResult until it leaves LOADING. The first call succeeds with a 200 log. The
 * second, made while the first order is still active on the server, comes back as an error whose
 * message is the server's error type and whose log holds 409. The comment DAO is a proxy that
 * returns null for every call.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.viewmodel

import android.app.Application
import android.os.Looper
import app.dao.CommentDao
import app.entity.OrderEntity
import backend.Backend
import backend.Sessions
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model.NewOrderResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.repository.OrderCheckRepositoryImpl
import com.zenvinia.mytaxi.util.Status
import common.Resource
import java.lang.reflect.Proxy
import network.OrderApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The checked order is placed through the view model; a second one while it runs is refused with the server's error type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckOrderViewModelTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * Both calls share one view model, and the loop treats any non-LOADING value as done. So for
     * the second call it only waits if newOrderResult is already LOADING when createNewOrder
     * returns; otherwise it returns the earlier value at once.
     */
    private fun place(viewModel: CheckOrderViewModel, clientId: String): Resource<NewOrderResponse> {
        val order = OrderEntity()
        // Only the pickup coordinates are set; every other field keeps the value OrderEntity()
        // gives it.
        order.fromLatitude = 41.311
        order.fromLongitude = 69.279
        viewModel.createNewOrder(order, clientId)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.newOrderResult.value!!.status == Status.LOADING && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.newOrderResult.value!!
    }

    @Test
    fun anOrderIsPlacedOnceAndASecondWhileItRunsIsRefused() {
        // The first element of the returned session is the client id that both orders are placed
        // for.
        val clientId = Sessions.signUp(backend, "+998905556677")[0]
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build()
        // Every DAO method on this proxy answers null.
        val noDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommentDao::class.java)) { _, _, _ -> null } as CommentDao
        val viewModel = CheckOrderViewModel(OrderCheckRepositoryImpl(retrofit.create(OrderApiService::class.java), noDao))

        val placed = place(viewModel, clientId)
        assertEquals(Status.SUCCESS, placed.status)
        // The interval of 5 and the 200 code are what the backend answers for a newly placed
        // order.
        assertEquals(5, placed.data!!.response!!.checkInterval)
        assertEquals(200, placed.data!!.log.code)

        val refused = place(viewModel, clientId)
        assertEquals(Status.ERROR, refused.status)
        // The error's message carries the server's error type string as is.
        assertEquals("active_order_exists", refused.message)
        // Even a refused order keeps its request log, here with HTTP 409.
        assertEquals(409, refused.data!!.log.code)
    }
}
