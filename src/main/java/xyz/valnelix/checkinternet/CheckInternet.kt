/*
 * Suspends while the IO dispatcher tries a TCP connect to a fixed address with a 1500 ms timeout.
 * Returns true only if the connect succeeds.
 */
package xyz.valnelix.checkinternet

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInternet {

    // Reachability probe: open a TCP connection to a public DNS server.
    suspend fun check(): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val socket = Socket()
            val address = InetSocketAddress("8.8.8.8", 53)
            socket.use { it.connect(address, 1500) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
