/*
 * Tests OrderStatusSocket through its static connect, disconnect, replaceable state flow and its
 * socketUrl, sent and orderStatus fields. The first test connects to a port with no listener and
 * waits for an OnClose event whose reason is NoInternetSocket. It records every event by swapping
 * state for a RecordingStateFlow. The second starts the local Backend, signs up, creates an order
 * over HTTP and connects to the backend's socket until orderStatus holds the parsed status. The
 * @After disconnect stops a socket from one test from emitting into the next.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Sessions;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderStatusSocketTest {

    @After
    public void close() {
        OrderStatusSocket.disconnect("test over");
    }

    @Test
    public void aServerThatCannotBeReachedEndsAsNoInternet() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; closing the ServerSocket at once leaves that
        // port without a listener, so the connect attempt fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String base = "ws://127.0.0.1:" + port;
        // The error and the close are emitted from two coroutines on the IO pool, so the close
        // may be replaced at once by the error: every event is recorded.
        java.util.List<SocketEvent> seen = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        kotlinx.coroutines.flow.MutableStateFlow<SocketEvent> socketState = OrderStatusSocket.state;
        // state is static, so the real flow is put back in finally; otherwise later tests would
        // write into this recorder.
        OrderStatusSocket.state = new RecordingStateFlow(socketState, seen);
        try {
            OrderStatusSocket.connect(42L, 7L, base, "session=abc");

            // The URL joins base, the status path, the order id as id and the client id as
            // client_id: 42 and 7 give ...?id=42&client_id=7.
            assertEquals(base + "/ws/v1/order/status?id=42&client_id=7", OrderStatusSocket.socketUrl);
            // Events arrive from other threads, so the test polls every 50 ms for up to 10 s
            // instead of checking once.
            long deadline = System.currentTimeMillis() + 10000L;
            while (!anyNoInternet(seen) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50L);
            }
            // The recorded list is the failure message, so a failing run shows which events did
            // arrive.
            assertTrue(String.valueOf(seen), anyNoInternet(seen));
        } finally {
            OrderStatusSocket.state = socketState;
        }
        // sent is expected to be true after the connect attempt, even though no server ever
        // answered.
        assertTrue(OrderStatusSocket.sent);
    }

    @Test
    public void theBackendsSocketSendsTheOrdersStatus() throws Exception {
        Backend backend = Backend.start(0);
        try {
            String[] session = Sessions.signUp(backend, "+998901110000");
            // session[0] serves as the client id in the orders path, and session[1] is later
            // passed to connect as "session=" plus its value.
            HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "v2/clients/" + session[0] + "/orders/").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("{\"tariff_id\":1,\"route_points\":{\"a\":{\"lat\":41.3111,\"lon\":69.2797,\"address\":\"A\"},"
                        + "\"b\":{\"lat\":41.3264,\"lon\":69.2353,\"address\":\"B\"}}}").getBytes(StandardCharsets.UTF_8));
            }
            // The id field of the created order's JSON reply is the order the socket subscribes
            // to.
            long orderId = JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("id").getAsLong();
            String base = backend.baseUrl().replace("http://", "ws://").replaceAll("/$", "");

            OrderStatusSocket.connect(orderId, Long.parseLong(session[0]), base, "session=" + session[1]);

            long deadline = System.currentTimeMillis() + 10000L;
            // The parsed message is kept as the last status (the state flow's value may already be a
            // later event of a socket that an earlier screen opened).
            while (OrderStatusSocket.orderStatus == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50L);
            }
            // A freshly created order is expected to report the status "waiting".
            assertEquals("waiting", OrderStatusSocket.orderStatus.getStatus());
        } finally {
            backend.stop();
        }
    }

    private static boolean anyNoInternet(java.util.List<SocketEvent> events) {
        // Streaming over a synchronizedList is not synchronized by itself, and coroutines may add
        // events during the scan, so the lock is taken by hand.
        synchronized (events) {
            return events.stream().anyMatch(OrderStatusSocketTest::isNoInternet);
        }
    }

    private static boolean isNoInternet(SocketEvent event) {
        return event instanceof SocketEvent.OnClose
                && ((SocketEvent.OnClose) event).closeReason instanceof CloseReason.NoInternetSocket;
    }
}
