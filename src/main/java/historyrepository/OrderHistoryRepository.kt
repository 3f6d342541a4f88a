/*
 * Gives the history screens their data per user. One-off loads come as flows of Resource, while
 * the canceled and completed lists come as PagingData flows that load further pages as they are
 * collected.
 */
package historyrepository

import androidx.paging.PagingData
import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import kotlinx.coroutines.flow.Flow
import uz.mytaxi.core.model.Position

/** The rider's past orders: paged lists by state, one order's detail and route, deletion. */
interface OrderHistoryRepository {
    fun getRoute(userId: Int, orderId: Long): Flow<Resource<List<Position>>>

    /**
     * Deletes a batch of orders at once, and success carries no value.
     */
    fun deleteOrders(userId: Int, orderIds: OrderIds): Flow<Resource<Unit>>

    fun getOrderDetail(userId: Int, orderId: Long): Flow<Resource<OrderDetail>>

    fun getCanceledOrders(userId: Int): Flow<PagingData<OrderHistory>>

    fun getCompletedOrders(userId: Int): Flow<PagingData<OrderHistory>>
}
