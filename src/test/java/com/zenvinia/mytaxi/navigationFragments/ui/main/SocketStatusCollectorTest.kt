package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import api.service.RemoteDataSource
import app.common.OrderStatusSocket
import app.entity.OrderEntity
import backend.Backend
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StartRun

/** The order check screen learns from the order-status socket that a driver is coming. */
@RunWith(RobolectricTestRunner::class)
class SocketStatusCollectorTest {
    // The stand-in's orders step waiting -> arriving -> arrived ... every 2 s.
    private val backend = System.setProperty("backend.stepSeconds", "2").let { Backend.start(0) }

    @After
    fun stop() {
        System.clearProperty("backend.stepSeconds")
        OrderStatusSocket.disconnect("test over")
        GlobalContext.stopKoin()
        backend.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPushedDriverArrivingMovesTheOrderOnToTheStatusScreen() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit()
        StartRun.storeSession(preferences, backend, "998901239911")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val clientId = preferences.getString("USER_ID", null)!!
        // The phone is online (Robolectric's network has no capabilities until given some).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // The rider's order as the order screen leaves it: placed (103), searching for a driver.
        val post = URL(backend.baseUrl() + "v2/clients/$clientId/orders/").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("{\"tariff_id\":1}".toByteArray()) }
        val orderId = post.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["order_id"].asLong }
        val orders = GlobalContext.get().get<RemoteDataSource>()
        runBlocking { orders.saveOrderDatabase(OrderEntity().apply { id = orderId; status = 103 }) }
        // The socket on the stand-in (the screen's own host is the app's server); the screen reuses it.
        OrderStatusSocket.connect(orderId, clientId.toLong(), backend.baseUrl().replace("http://", "ws://").trimEnd('/'), "t")
        waitFor { OrderStatusSocket.orderStatus != null }
        activity.getNavController().navigate(R.id.action_createOrder_to_orderCheckFragment, bundleOf("ORDER_ID" to orderId))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("waiting", OrderStatusSocket.orderStatus!!.status)

        // Task by task: the status screen goes on to its own work once it opens.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.getNavController().currentDestination!!.id != R.id.orderStatusFragment && System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
        assertEquals(105, runBlocking { orders.getOrderFromDatabase(orderId) }.data!!.status)
        // The status screen stays while the ride goes on.
        val after = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < after) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
    }
}
