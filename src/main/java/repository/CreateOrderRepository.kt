/*
 * One-shot lookups and checks are suspend functions returning a Result. Route, smart destinations,
 * nearby taxis, address, smart points and price estimates come as Flows that can emit several
 * Results over time. Surges use a Flow of plain lists instead. The database calls are a suspend
 * write that returns nothing and a read wrapped in Result.
 */
package repository

import app.entity.OrderEntity
import app.surge.SurgePriceItem
import com.zenvinia.mytaxi.model.EstimatedPrice
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.NearTaxisResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartPointsResponse
import kotlinx.coroutines.flow.Flow
import model.ActiveOrderResult
import uz.mytaxi.core.model.Position

/**
 * What the order screen asks of the network and the order database. Answers come as Results
 * (or flows of them); surges come as a flow of at most one list.
 */
interface CreateOrderRepository {
    /**
     * The count comes back as a String inside the Result, not as a number.
     */
    suspend fun getViewCountOfClientStats(clientId: String): Result<String>

    suspend fun getAddressByPosition(position: Position): Result<GetAddressResponse>

    fun getRoute(clientId: String): Flow<Result<GetRouteResponse>>

    suspend fun loadOrderDetailsNetwork(orderId: Long, clientId: String): Result<OrderDetailDTO>

    fun getSmartDestinations(clientId: String, position: Position): Flow<Result<SmartDestinationResponse>>

    fun getNearTaxis(clientId: String, camera: AbstractCameraPosition, radius: Int): Flow<Result<NearTaxisResponse>>

    fun getAddress(position: Position): Flow<Result<GetAddressResponse>>

    /**
     * A failed call gives a failed Result, which callers must tell apart from a successful false.
     */
    suspend fun checkGeoZone(clientId: String, position: Position): Result<Boolean>

    fun getSmartPoints(position: Position): Flow<Result<SmartPointsResponse>>

    fun getNewEstimate(price: EstimatedPrice): Flow<Result<EstimatedPriceResponse>>

    suspend fun checkActiveOrder(userId: String): Result<ActiveOrderResult>

    suspend fun saveOrderDatabase(order: OrderEntity)

    /**
     * Unlike the other flows, these lists are not wrapped in Result, so errors cannot arrive here
     * as values.
     */
    fun getSurges(position: Position): Flow<List<SurgePriceItem>>

    /**
     * Unlike saveOrderDatabase, this read wraps its list in Result, so a database error can come
     * back as a failure.
     */
    suspend fun getStatusRequiredOrdersDatabase(): Result<List<OrderEntity>>
}
