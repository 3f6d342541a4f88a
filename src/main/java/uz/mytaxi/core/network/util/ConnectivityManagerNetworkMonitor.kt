package uz.mytaxi.core.network.util

import android.content.Context

/** Watches the network through the system ConnectivityManager of the given context. */
class ConnectivityManagerNetworkMonitor(private val context: Context)
