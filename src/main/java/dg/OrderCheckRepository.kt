package dg

import cg.CancelOrderResult
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model.NewOrderResponse
import app.entity.OrderEntity
import common.Resource

/** The order being checked before it is placed: its details, creating or cancelling it, and the orders kept on the phone. */
interface OrderCheckRepository {
    suspend fun loadOrderDetails(orderId: Long, authorization: String): Resource<OrderDetailDTO>

    suspend fun cancelOrder(orderId: Long, authorization: String): Resource<CancelOrderResult>

    suspend fun createNewOrder(order: OrderEntity, authorization: String): Resource<NewOrderResponse>

    suspend fun saveOrderDatabase(order: OrderEntity)

    suspend fun getLastOrder(): OrderEntity?

    suspend fun getOrderById(id: Long): OrderEntity?
}
