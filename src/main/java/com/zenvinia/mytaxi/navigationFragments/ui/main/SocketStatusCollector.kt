/*
 * Routes order socket events to whichever order screen MainActivity is showing. Each emit reads
 * the nav controller's current destination and takes the first child of the nav host fragment. If
 * that child is the matching OrderCheckFragment or OrderStatusFragment, the event is handled
 * inside that fragment's scope. Messages and replayed stored statuses both go to the fragment's
 * handleOrderStatusFromSocket. Close reasons decide whether to reconnect through
 * OrderStatusSocket, run the status presenter's refresh task or do nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.fragment.OrderCheckFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import ext.toStatusCode
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.common.CloseReason
import app.common.OrderStatusSocket
import app.common.SocketEvent
import app.common.SocketEvent.OnClose
import app.common.SocketEvent.OnError
import app.common.SocketEvent.OnMessage
import app.common.SocketEvent.OnOpen
import app.common.SocketEvent.TimeOutError

/**
 * Keeps no state of its own: it reads socket and order state from OrderStatusSocket and acts on
 * the fragment that is currently visible.
 */
class SocketStatusCollector(private val activity: MainActivity) : FlowCollector<SocketEvent> {

    /**
     * Called once for each event from the collected flow; events are not buffered, so an event
     * that reaches no screen is lost.
     */
    override suspend fun emit(socketStatus: SocketEvent) {
        // Every event is logged under the same tag before routing, whatever screen is showing.
        Logger2.setTag("DriverNotFound")
        Logger2.log("collect data")

        // A null current destination, or any id other than the two below, matches no branch, so
        // the event is only logged.
        when (activity.getNavController().currentDestination?.id) {
            // Order check screen: the first child of the nav host is taken as the visible screen,
            // and the safe cast skips the event when that child is not an OrderCheckFragment.
            R.id.orderCheckFragment -> {

                (activity.supportFragmentManager.findFragmentById(R.id.fragment)
                    ?.childFragmentManager?.fragments?.get(0) as? OrderCheckFragment)
                    ?.run {
                        // OnError and TimeOutError are ignored on this screen.
                        when (socketStatus) {
                            is OnOpen -> {
                                // The cancel button is enabled once the socket opens; this
                                // collector never disables it again.
                                binding.buttonCancel.isEnabled = true
                            }

                            is OnMessage -> {
                                // A message with no order status is dropped; otherwise the status
                                // is passed to the fragment.
                                socketStatus.orderStatus?.let { orderStatus ->
                                    handleOrderStatusFromSocket(orderStatus)
                                }
                            }

                            is OnClose -> {
                                // On this screen only a normal close, a try-again-later close and
                                // a lost connection lead to any work.
                                when (val closeReason = socketStatus.closeReason) {
                                    is CloseReason.NormalClose -> {
                                        // The status stored in OrderStatusSocket decides the
                                        // follow-up; when none is stored, a normal close does
                                        // nothing.
                                        OrderStatusSocket.orderStatus?.run {
                                            // Codes come from toStatusCode on the stored status,
                                            // and codes outside the two groups below are ignored.
                                            when (status.toStatusCode()) {
                                                // For 105, 107 or 112 the socket is torn down and
                                                // opened again; disconnect runs first, so the new
                                                // connect starts from a closed socket.
                                                105, 107, 112 -> {
                                                    OrderStatusSocket.disconnect("Closed by Client app")

                                                    // The URL and token are read from appConfig at
                                                    // reconnect time, so the current values are the ones
                                                    // used.
                                                    val socketUrl = appConfig.socketUrl
                                                    // The user id must be numeric here, because toLong
                                                    // throws on any other text. The status-screen branch
                                                    // falls back to 0 instead.
                                                    OrderStatusSocket.connect(
                                                        id,
                                                        preferences.userId.toLong(),
                                                        socketUrl,
                                                        appConfig.userToken
                                                    )
                                                }

                                                // For 101, 109 or 110 the stored status itself, the
                                                // run receiver, is replayed to the fragment without
                                                // reconnecting.
                                                101, 109, 110 -> handleOrderStatusFromSocket(
                                                    this
                                                )

                                                else -> Unit
                                            }
                                        }
                                    }

                                    is CloseReason.TryAgainLater -> {
                                        // The socket reconnects first, and then the last stored
                                        // status, if any, is replayed to the screen.
                                        OrderStatusSocket.socket?.reconnect()
                                        OrderStatusSocket.orderStatus?.let { orderStatus ->
                                            handleOrderStatusFromSocket(orderStatus)
                                        }
                                    }

                                    is CloseReason.NoInternetSocket -> {
                                        // The loading state is shown before the internet check;
                                        // the status screen below skips this step.
                                        showLoading()
                                        checkRegularInternet()
                                    }

                                    is CloseReason.ClosedByUser -> Unit
                                }
                            }

                            is OnError -> Unit

                            is TimeOutError -> Unit
                        }
                    }
            }

            // Order status screen, found the same way; here most close reasons, and timeouts as
            // well, fall back to the presenter's refresh task.
            R.id.orderStatusFragment -> {
                (activity.supportFragmentManager.findFragmentById(R.id.fragment)
                    ?.childFragmentManager?.fragments?.get(0) as? OrderStatusFragment)
                    ?.run {
                        // OnError is ignored, while TimeOutError calls refreshTask.run() directly.
                        when (socketStatus) {
                            is OnOpen -> {
                                // Identity check: pending refresh callbacks are removed only when
                                // the presenter is bound to this exact fragment instance, but
                                // isSocketOpen is set in either case.
                                if (presenter.view === this) {
                                    presenter.handler.removeCallbacks(presenter.refreshTask)
                                }
                                presenter.isSocketOpen = true
                            }

                            is OnMessage -> {
                                // As on the check screen, a message with no order status is
                                // dropped.
                                socketStatus.orderStatus?.let { orderStatus ->
                                    handleOrderStatusFromSocket(orderStatus)
                                }
                            }

                            is OnClose -> {
                                // Every close reason is listed here; the protocol, payload,
                                // server, gateway, TLS and unknown closes all call
                                // refreshTask.run() synchronously.
                                when (val closeReason = socketStatus.closeReason) {
                                    is CloseReason.NormalClose -> {
                                        OrderStatusSocket.orderStatus?.run {
                                            // The same code groups as on the check screen apply,
                                            // and other codes do nothing.
                                            when (status.toStatusCode()) {
                                                105, 107, 112 -> {
                                                    OrderStatusSocket.disconnect("Closed by Client app")
                                                    // This reconnect reads appPreferences and
                                                    // preferenceStorage, while the check screen reads
                                                    // appConfig and preferences.
                                                    val socketUrl = appPreferences.socketUrl
                                                    // A non-numeric user id falls back to 0, for example
                                                    // "" or "abc".
                                                    OrderStatusSocket.connect(
                                                        id,
                                                        preferenceStorage.getUserId().toLongOrNull() ?: 0,
                                                        socketUrl,
                                                        appPreferences.userToken
                                                    )
                                                }

                                                // The stored status is replayed to the fragment
                                                // without reconnecting.
                                                101, 109, 110 -> handleOrderStatusFromSocket(
                                                    this
                                                )

                                                else -> Unit
                                            }
                                        }
                                    }

                                    is CloseReason.CloseGoingAway,
                                    is CloseReason.CloseUnsupported,
                                    is CloseReason.CloseNoStatus, -> presenter.refreshTask.run()

                                    is CloseReason.UnsupportedPayload,
                                    is CloseReason.PolicyViolation,
                                    is CloseReason.CloseTooLarge,
                                    is CloseReason.MandatoryExtension,
                                    is CloseReason.ServerError,
                                    is CloseReason.ServiceRestart, -> presenter.refreshTask.run()

                                    is CloseReason.BadGateway,
                                    is CloseReason.TlsHandshakeFailure, -> presenter.refreshTask.run()

                                    is CloseReason.CloseProtocolError -> presenter.refreshTask.run()

                                    is CloseReason.TryAgainLater -> {
                                        // Same order as on the check screen: reconnect first, then
                                        // replay the stored status if there is one.
                                        OrderStatusSocket.socket?.reconnect()
                                        OrderStatusSocket.orderStatus?.let { storedStatus ->
                                            handleOrderStatusFromSocket(
                                                storedStatus
                                            )
                                        }
                                    }

                                    is CloseReason.NoInternetSocket -> {
                                        // Only the internet check runs; unlike the check screen,
                                        // no loading state is shown.
                                        checkRegularInternet()
                                    }

                                    is CloseReason.ClosedByUser -> Unit

                                    is CloseReason.UnknownClose -> presenter.refreshTask.run()
                                }
                            }

                            is OnError -> Unit

                            is TimeOutError -> presenter.refreshTask.run()
                        }
                    }
            }
        }
    }
}
