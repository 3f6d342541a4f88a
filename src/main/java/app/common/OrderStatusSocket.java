/*
 * Holds one process-wide websocket that streams status updates for a single order, a five-second
 * countdown timer and a state flow that observers read. connect closes any earlier socket through
 * disconnect, restarts the timer, builds the order URL, attaches the user token as a Cookie header
 * and opens the connection. If the countdown runs out while sent is still false, onFinish pushes a
 * TimeOutError into state. All fields are static, so every caller shares the same socket, timer,
 * cached status and state.
 */
package app.common;

import android.os.CountDownTimer;

import com.google.gson.reflect.TypeToken;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew;
import com.zenvinia.mytaxi.util.SocketUtilConnect1;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import org.java_websocket.client.WebSocketClient;

public final class OrderStatusSocket {

    public static String socketUrl;

    public static SocketUtilConnect1 socket;

    public static OrderStatusNew orderStatus;

    /**
     * Captures the full OrderStatusNew type through an anonymous TypeToken subclass, in a form
     * Gson can use at runtime.
     */
    public static final Type orderStatusType;

    static {
        Type type = new TypeToken<OrderStatusNew>() {

        }.getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<OrderStatusNew>() {}.type");
        orderStatusType = type;
    }

    public static boolean sent;

    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Starts as a close initiated by the user, so collectors see a closed socket before the first
     * connect.
     */
    public static MutableStateFlow<SocketEvent> state = StateFlowKt.MutableStateFlow(new SocketEvent.OnClose(new CloseReason.ClosedByUser("First Launch")));

    /**
     * Read-only view of state, so collectors cannot push events themselves.
     */
    public static final StateFlow<SocketEvent> stateFlow = FlowKt.asStateFlow(state);

    /**
     * Counts down 5000 ms and ticks about every 1000 ms; one shared instance, so each connect
     * restarts the same five-second window.
     */
    public static CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
        @Override
        public final void onFinish() {
            Logger2.Forest forest = Logger2.forest;
            forest.setTag("socketUtil");
            forest.log("time out counter ended without send " + System.currentTimeMillis());
            // When sent is true the countdown ends quietly and no timeout is reported.
            if (sent) {
                return;
            }
            state.setValue(new SocketEvent.TimeOutError());
            new SocketEvent.TimeOutError();
            forest.setTag("socketUtil");
            forest.log("time out counter ended with send " + System.currentTimeMillis());
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            Logger2.Forest forest = Logger2.forest;
            forest.setTag("socketUtil");
            forest.log("Tick " + System.currentTimeMillis());
        }
    };

    public static void connect(long orderId, long clientId, String baseUrl, String userToken) {
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        // Closing first keeps at most one socket open and cancels a running countdown before start
        // begins it again.
        disconnect("Removed by client app");
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        Logger2.Forest forest = Logger2.forest;
        forest.setTag("socketUtil");
        forest.log("time out counter started " + System.currentTimeMillis());
        // Example: baseUrl "B", orderId 42 and clientId 7 give
        // "B/ws/v1/order/status?id=42&client_id=7"; baseUrl is not checked, and StringBuilder
        // appends a null as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("/ws/v1/order/status?id=");
        sb.append(orderId);
        sb.append("&client_id=");
        sb.append(clientId);
        socketUrl = sb.toString();
        forest.setTag("socketUtil");
        forest.log("on called socketUrl = " + socketUrl);
        String str = socketUrl;
        URI uri;
        if (str != null) {
            // A malformed URL is not reported; the client is built with a null URI instead.
            try {
                uri = new URI(str);
            } catch (URISyntaxException ignored) {
                uri = null;
            }
        } else {
            uri = null;
        }
        SocketUtilConnect1 client = new SocketUtilConnect1(baseUrl, uri);
        socket = client;
        // Header keys ignore case, so this Cookie entry replaces one set under any other casing.
        // The user token is sent unchanged as the whole Cookie value.
        client.addHeader("Cookie", userToken);
        WebSocketClient current = socket;
        if (current != null) {
            current.connect();
        }
    }

    public static void disconnect(String reason) {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        WebSocketClient client = socket;
        if (client != null) {
            // Code 1000 is the websocket normal-closure status, and reason is sent with the close
            // frame.
            client.close(1000, reason);
        }
        // Both are cleared whether or not a socket existed, so the cached status never outlives
        // the connection it came from.
        socket = null;
        orderStatus = null;
    }
}
