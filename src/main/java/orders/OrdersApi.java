package orders;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory;

import mj.c_2;

import p2.c0_2;

/**
 * Order endpoints. History is fetched one page at a time by page number.
 */
public interface OrdersApi {
    c_2 cancelOrder(int orderId, long value);

    c_2 deleteOrders(int orderId, OrderIds orderIds);

    c_2<c0_2<OrderHistory>> getOrderHistory(int page);

    c_2 getOrderDetails(int orderId, long locationId);

    c_2<c0_2<OrderHistory>> getOrderHistoryPage(int page);
}
