/*
 * Configures sockets from the Conscrypt provider through Conscrypt's static helpers: session
 * tickets and ALPN are turned on in configureTlsExtensions, and the negotiated protocol is read
 * back only from Conscrypt sockets. The companion factory matches only when ConscryptFlag is on,
 * the Conscrypt support check passes and the socket is a Conscrypt one.
 */
package tls.platform

import tls.AppSettings
import tls.ConscryptFlag
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun isSupportedByPlatform(): Boolean {
        return ConscryptFlag.isEnabled
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets report null, the same as a socket with no negotiated protocol.
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Both Conscrypt calls need a Conscrypt socket, so other sockets are skipped silently.
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)

            // enable ALPN
            Conscrypt.setApplicationProtocols(
                socket,
                AppSettings.AndroidSupport.protocolNames(protocols).toTypedArray()
            )
        }
    }

    companion object {

        val factory: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptFlag.isEnabled && run {
                    ConscryptFlag.ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sslSocket)
                }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
