package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import app.common.OrderStatusSocket
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.ActiveOrderSyncCallback
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Rider

/**
 * The rider's order at the stand-in: the order check opens the order-status socket itself, at the
 * stored socket host (the stand-in), and learns from it that a driver is coming.
 */
@RunWith(RobolectricTestRunner::class)
class SocketStatusCollectorTest {
    // The stand-in's orders step waiting -> arriving -> arrived ... every 2 s.
    private val rider = System.setProperty("backend.stepSeconds", "2").let { Rider.start("998901239911") }

    @After
    fun stop() {
        System.clearProperty("backend.stepSeconds")
        OrderStatusSocket.disconnect("test over")
        GlobalContext.stopKoin()
        rider.stop()
    }

    @Test
    fun aPushedDriverArrivingMovesTheOrderOnToTheStatusScreen() {
        val activity = rider.activity as MainActivity
        // The phone is online (Robolectric's network has no capabilities until given some).
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // The rider's order, placed at the stand-in as the order screen sends it (sending by taps is
        // another issue's; the start's own resume, ActiveOrdersCollector, is kept out).
        val clientId = activity.getSharedPreferences(activity.packageName + "_preferences", 0).getString("USER_ID", null)!!
        val post = URL(rider.backend.baseUrl() + "v2/clients/$clientId/orders/").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("{\"tariff_id\":1}".toByteArray()) }
        val orderId = post.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["order_id"].asLong }
        // The order screen's own active-order check: the stand-in's answer is stored and routed.
        fun find(fragments: List<Fragment>): CreateOrderFragment? =
            fragments.firstNotNullOfOrNull { it as? CreateOrderFragment ?: find(it.childFragmentManager.fragments) }
        val screen = find(activity.supportFragmentManager.fragments)!!
        screen.createOrderViewModel.getActiveOrder(clientId, ActiveOrderSyncCallback(screen))
        assertNull(OrderStatusSocket.socket)
        assertTrue(rider.waitFor({ activity.getNavController().currentDestination!!.id == R.id.orderCheckFragment }, 10))

        // Task by task: the status screen goes on to its own work once it opens.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.getNavController().currentDestination!!.id != R.id.orderStatusFragment && System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
        // The order check opened the socket at the stored host, and the socket told it of the driver.
        assertEquals("ws://127.0.0.1:${rider.backend.port()}/ws/v1/order/status?id=$orderId&client_id=$clientId", OrderStatusSocket.socketUrl)
        assertTrue(OrderStatusSocket.socket!!.isOpen && OrderStatusSocket.orderStatus != null)
        // The status screen stays while the ride goes on.
        val after = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < after) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
    }
}
