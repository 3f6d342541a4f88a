/*
 * Calls InternetConnectionReceiver.onReceive directly with a CONNECTIVITY_ACTION intent and
 * records, through a GlobalEventHandler listener, the event ids it raises. The first test relies
 * on Robolectric's unmodified ConnectivityManager counting as connected. The second test
 * overwrites the Wi-Fi and mobile entries as disconnected.
 */
package com.zenvinia.mytaxi.receiver

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.gartavan.event.EventListener
import com.gartavan.event.GlobalEventHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The connectivity broadcast: injected through App's graph when connected, then turned into the app's events. */
@RunWith(RobolectricTestRunner::class)
class InternetConnectionReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ids are appended in arrival order, so the assertions check order as well as content.
     */
    private val events = mutableListOf<Int>()
    private val listener = EventListener { events.add(it.id) }

    @After
    fun stop() {
        // GlobalEventHandler is a shared singleton, and removing the listener stops it from
        // collecting a later test's events.
        GlobalEventHandler.getInstance().removeAllOccurency(listener)
        stopKoin()
    }

    private fun receive(): List<Int> {
        // Only 1044, 1052 and 1054 are subscribed, so any other event the receiver raises goes
        // unrecorded.
        GlobalEventHandler.getInstance().addEventListeners(listener, 1044, 1052, 1054)
        InternetConnectionReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return events
    }

    @Test
    fun connectedNetworkReportsAvailableAndConnected() {
        // A connected network produces 1054 first and 1052 second.
        assertEquals(listOf(1054, 1052), receive())
    }

    @Test
    fun noNetworkReportsTheConnectionLost() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Both network types are marked DISCONNECTED, so neither one counts as connected.
        listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE).forEach {
            connectivity.setNetworkInfo(it, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, it, 0, false, NetworkInfo.State.DISCONNECTED))
        }
        assertEquals(listOf(1044), receive())
    }
}
