/*
 * Bridges a WebSocket connection to the shared OrderStatusSocket object by turning each client
 * callback into a SocketEvent for its state flow. The connection's callbacks (open, message,
 * close, error) each log and then publish an event. Incoming messages are parsed as order statuses
 * and cached on OrderStatusSocket.orderStatus. Close codes are mapped to CloseReason values. The
 * sent flag on OrderStatusSocket is set after a successful message, on close and on error.
 */
package com.zenvinia.mytaxi.util

import app.common.CloseReason.BadGateway
import app.common.CloseReason.ClosedByUser
import app.common.CloseReason.CloseGoingAway
import app.common.CloseReason.CloseNoStatus
import app.common.CloseReason.CloseProtocolError
import app.common.CloseReason.CloseTooLarge
import app.common.CloseReason.CloseUnsupported
import app.common.CloseReason.MandatoryExtension
import app.common.CloseReason.NoInternetSocket
import app.common.CloseReason.NormalClose
import app.common.CloseReason.PolicyViolation
import app.common.CloseReason.ServerError
import app.common.CloseReason.ServiceRestart
import app.common.CloseReason.TlsHandshakeFailure
import app.common.CloseReason.TryAgainLater
import app.common.CloseReason.UnknownClose
import app.common.CloseReason.UnsupportedPayload
import app.common.OrderStatusSocket
import app.common.SocketEvent
import com.google.gson.GsonBuilder
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew
import kotlinx.coroutines.launch
import logging.Logger2
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import uz.mytaxi.logger.api.Logger
import java.net.URI
import javax.net.ssl.SSLParameters

class SocketUtilConnect1(
    private val socketUrl: String,
    uri: URI
) : WebSocketClient(uri) {

    override fun onOpen(e: ServerHandshake) {
        val sslParameters = SSLParameters()
        Logger2.forest.setTag("socketUtil")
        Logger2.forest.log("on open $e socketUrl = $socketUrl")
        Logger.write("JavaWebSocket", "onOpen",
            "content  " + e.content
                    + " httpStatus  " + e.httpStatus
                    + " httpStatusMessage  " + e.httpStatusMessage
        )

        // The emit runs in a coroutine on OrderStatusSocket.scope, so the callback returns without
        // suspending.
        OrderStatusSocket.scope.launch {
            OrderStatusSocket.state.emit(SocketEvent.OnOpen(e))
        }
    }

    override fun onMessage(message: String?) {
        Logger2.forest.setTag("socketUtil")
        Logger2.forest.log("on message $message")
        try {
            // A new lenient Gson is built for each message. The target type comes from
            // OrderStatusSocket.orderStatusType, and any parse exception falls through to the
            // catch block below.
            val orderStatus: OrderStatusNew = GsonBuilder().setLenient()
                .create().fromJson(
                    message,
                    OrderStatusSocket.orderStatusType
                )
            // The parsed status is cached before the emit coroutine is launched, so readers of
            // orderStatus can see it even before collectors receive the event.
            OrderStatusSocket.orderStatus = orderStatus
            OrderStatusSocket.scope.launch {
                Logger2.forest.setTag("DriverNotFound")
                Logger2.forest.log("emit data")
                OrderStatusSocket.state.emit(SocketEvent.OnMessage(orderStatus))
            }
            // Reached only when parsing succeeded; a failed parse leaves sent unchanged on this
            // path.
            OrderStatusSocket.sent = true
        } catch (e: Exception) {
            Logger2.forest.setTag("socketUtil")
            Logger2.forest.log("on message ${e.message}")
            // On failure the error event is assigned to state.value directly rather than emitted
            // through a launched coroutine.
            OrderStatusSocket.state.value = SocketEvent.OnError(e)
        }
        // The raw message is logged whether or not it parsed.
        Logger.write("JavaWebSocket", "onMessage", message)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        Logger2.forest.setTag("socketUtil")
        Logger2.forest.log("on close code  $code reason = $reason remote  $remote")
        OrderStatusSocket.sent = true
        // Known codes map to fixed reasons, and both 1006 and -1 become NoInternetSocket. Any
        // other code keeps its number, so code 4000 with reason "x" becomes UnknownClose(4000,
        // "x"). A null reason turns into the text "null" through Kotlin's nullable toString.
        val event = when (code) {
            712 -> {
                ClosedByUser(reason.toString())
            }
            1006 -> {
                NoInternetSocket(reason.toString())
            }
            -1 -> {
                NoInternetSocket(reason.toString())
            }
            1000 -> {
                NormalClose(reason.toString())
            }
            1001 -> {
                CloseGoingAway(reason.toString())
            }
            1002 -> {
                CloseProtocolError(reason.toString())
            }
            1003 -> {
                CloseUnsupported(reason.toString())
            }
            1005 -> {
                CloseNoStatus(reason.toString())
            }
            1007 -> {
                UnsupportedPayload(reason.toString())
            }
            1008 -> {
                PolicyViolation(reason.toString())
            }
            1009 -> {
                CloseTooLarge(reason.toString())
            }
            1010 -> {
                MandatoryExtension(reason.toString())
            }
            1011 -> {
                ServerError(reason.toString())
            }
            1012 -> {
                ServiceRestart(reason.toString())
            }
            1013 -> {
                TryAgainLater(reason.toString())
            }
            1014 -> {
                BadGateway(reason.toString())
            }
            1015 -> {
                TlsHandshakeFailure(reason.toString())
            }
            else -> {
                UnknownClose(code, reason.toString())
            }
        }
        // Only the mapped reason is published; the remote flag is used only in the log line above.
        OrderStatusSocket.scope.launch {
            OrderStatusSocket.state.emit(SocketEvent.OnClose(event))
        }

        Logger.write("JavaWebSocket", "onClose", event.toString())
    }

    override fun onError(ex: Exception?) {
        // The exception may be null, and it is wrapped in OnError as received.
        OrderStatusSocket.scope.launch {
            OrderStatusSocket.state.emit(SocketEvent.OnError(ex))
        }

        OrderStatusSocket.sent = true
        Logger2.forest.setTag("socketUtil")
        Logger2.forest.log("on error error  ${ex?.message}")

        Logger.write("JavaWebSocket", "onError", ex)
    }

    override fun reconnect() {
        // After the base reconnect, the log records only whether OrderStatusSocket.socket is
        // currently non-null.
        super.reconnect()
        Logger.write(
            "JavaWebSocket",
            "reconnect",
            "socket alive " + (OrderStatusSocket.socket != null)
        )
    }

    // Delegates to the base implementation.
    override fun onSetSSLParameters(sslParameters: SSLParameters) {
        super.onSetSSLParameters(sslParameters)
    }
}
