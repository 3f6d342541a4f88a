/*
 * Handles sockets from the BouncyCastle JSSE provider: it recognises BCSSLSocket instances, reads
 * the negotiated ALPN protocol and writes the ALPN list into the socket's BC parameters. The
 * companion factory matches only while BouncyCastleFlag is enabled and the socket is a
 * BCSSLSocket.
 */
package tls.platform

import tls.AppSettings
import tls.BouncyCastleFlag
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket) = socket is BCSSLSocket

    override fun isSupportedByPlatform(): Boolean {
        return BouncyCastleFlag.isEnabled
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Requires a BCSSLSocket, since the cast throws ClassCastException for any other socket.
        val protocol: String? = when (socket as BCSSLSocket) {
            is BCSSLSocket -> socket.applicationProtocol
            else -> null
        }
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from other providers are left unchanged instead of failing.
        if (isSupported(socket)) {
            val bcSocket = socket as BCSSLSocket
            val parameters = bcSocket.parameters
            parameters.applicationProtocols =
                AppSettings.AndroidSupport.protocolNames(protocols)
                    .toTypedArray()
            bcSocket.parameters = parameters
        }
    }

    companion object {
        /**
         * matchesSocket checks both the flag and the socket type, so create can return a fresh
         * adapter without looking at the socket.
         */
        val factory: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastleFlag.isEnabled && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
