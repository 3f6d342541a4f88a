package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.common.OrderStatusSocket
import com.zenvinia.mytaxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Rider

/**
 * An order sent from the order screen: the order check opens the order-status socket itself, at
 * the stored socket host (the stand-in), and learns from it that a driver is coming.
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

        rider.tap("Set pickup point")
        search(R.id.linearLayoutA, "Amir Temur")
        search(R.id.linearLayoutB, "Chorsu")
        assertTrue(rider.waitFor({ Rider.find(R.id.buttonCreateOrder)?.isEnabled == true }, 5))
        rider.tap("Select a category")
        rider.tap("Comfort")
        rider.tap("Order now")
        assertTrue(rider.waitFor({ rider.backend.state().lastOrder() != null && Rider.find(R.id.radarSearch) != null }, 5))

        // Task by task: the status screen goes on to its own work once it opens.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.getNavController().currentDestination!!.id != R.id.orderStatusFragment && System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
        // The order check opened the socket at the stored host, and the socket told it of the driver.
        assertTrue(OrderStatusSocket.socketUrl!!.startsWith("ws://127.0.0.1:${rider.backend.port()}/ws/v1/order/status?id="))
        assertTrue(OrderStatusSocket.socket!!.isOpen && OrderStatusSocket.orderStatus != null)
        // The status screen stays while the ride goes on.
        val after = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < after) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(20)
        }
        assertEquals(R.id.orderStatusFragment, activity.getNavController().currentDestination!!.id)
    }

    /** Types into the address search opened from the field, then taps the first place found. */
    private fun search(field: Int, text: String) {
        rider.tap(field)
        (Rider.find(R.id.etBy) as TextView).text = text
        assertTrue(rider.waitFor({ (Rider.find(R.id.rvAddresses) as? ViewGroup)?.childCount ?: 0 > 0 }, 5))
        rider.tap((Rider.find(R.id.rvAddresses) as ViewGroup).getChildAt(0))
    }
}
