/*
 * Declares order operations that each return a Kotlin Flow: cancelling orders, deleting orders,
 * fetching one order's details, and two paged streams of order history selected by page number.
 */
package orders;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory;

import kotlinx.coroutines.flow.Flow;

import androidx.paging.PagingData;

public interface OrdersApi {
    Flow cancelOrder(int orderId, long value);

    Flow deleteOrders(int orderId, OrderIds orderIds);

    Flow<PagingData<OrderHistory>> getOrderHistory(int page);

    Flow getOrderDetails(int orderId, long locationId);

    Flow<PagingData<OrderHistory>> getOrderHistoryPage(int page);
}
