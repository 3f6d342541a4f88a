/*
 * Sets up TLS through Android's platform SSLSockets API: it turns on session tickets, offers ALPN
 * protocols and reads back the negotiated one. isSupportedByPlatform is true only when the app
 * setting allows it and the device runs Android 10 (Q) or later.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import tls.AppSettings
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    override fun isSupportedByPlatform(): Boolean {
        return AppSettings.AndroidSupport.isSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol: String? = socket.applicationProtocol
        // An empty applicationProtocol means nothing was negotiated, so empty and null both come
        // back as null.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // SSLSockets rejects sockets it does not handle with IllegalArgumentException. That is
        // rethrown as IOException so callers that handle connection failures catch it.
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols =
                AppSettings.AndroidSupport.protocolNames(protocols).toTypedArray()
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

}
