package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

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
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String base = "ws://127.0.0.1:" + port;

        OrderStatusSocket.connect(42L, 7L, base, "session=abc");

        assertEquals(base + "/ws/v1/order/status?id=42&client_id=7", OrderStatusSocket.socketUrl);
        long deadline = System.currentTimeMillis() + 10000L;
        SocketEvent event = OrderStatusSocket.stateFlow.getValue();
        while (!isNoInternet(event) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50L);
            event = OrderStatusSocket.stateFlow.getValue();
        }
        assertTrue(String.valueOf(event), isNoInternet(event));
        assertTrue(OrderStatusSocket.sent);
    }

    private static boolean isNoInternet(SocketEvent event) {
        return event instanceof SocketEvent.OnClose
                && ((SocketEvent.OnClose) event).closeReason instanceof CloseReason.NoInternetSocket;
    }
}
