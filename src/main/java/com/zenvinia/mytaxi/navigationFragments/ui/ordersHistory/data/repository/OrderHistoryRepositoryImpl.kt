/*
 * Exposes a user's order history over the network as cold flows, so each collection sends a new
 * request. Route, deletion and detail calls each emit a loading state first, then one Success or
 * Failure Resource built from the HTTP response, and all of this runs on Dispatchers.IO. Completed
 * and cancelled orders are loaded page by page through a Paging Pager. Each Pager builds an
 * OrdersHistoryDataSource that differs only by its status string.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.repository

import androidx.paging.Pager
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.datasource.OrdersHistoryDataSource
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.OrderIds
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import ui.orderdetail.OrderDetailMapper
import history.OrdersMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.orders.api.OrdersApi
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import historyrepository.OrderHistoryRepository
import app.data.common.Resource
import route.RouteMapper
import uz.mytaxi.core.model.Position
import uz.mytaxi.logger.manager.LogManager

class OrderHistoryRepositoryImpl(
    private val api: OrdersApi,
    private val mapper: OrdersMapper,
    private val logManager: LogManager,
    private val detailMapper: OrderDetailMapper,
    private val routeMapper: RouteMapper,
) : OrderHistoryRepository {

    /**
     * Route points are turned into Positions one by one, keeping the server's order. A successful
     * response with an empty body becomes a Failure whose exception has no message.
     */
    override fun getRoute(userId: Int, orderId: Long): Flow<Resource<List<Position>>> {
        return flow {
            emit(Resource.ResourceFactory.loadingState())
            val response = api.getOrderRoute(userId, orderId)

            if (response.isSuccessful) {
                response.body()
                    ?.let {
                        val positions = it.data
                            .pointsObject
                            .points
                            .map { routePoint -> Position(routePoint.lat, routePoint.lon) }

                        emit(Resource.Success(positions))
                    } ?: emit(Resource.Failure(Exception()))
            } else {
                // For a non-2xx status, the HTTP status message becomes the failure's exception
                // message.
                emit(Resource.Failure(Exception(response.message())))
            }
        }.catch {
            // The caught exception itself is emitted, so an IOException still reads as no connection.
            emit(Resource.Failure(it))
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * On success the Resource holds response.body() as it is, so it may be null.
     */
    override fun deleteOrders(
        userId: Int,
        orderIds: OrderIds,
    ): Flow<Resource<Unit>> = flow<Resource<Unit>> {
        emit(Resource.ResourceFactory.loadingState())
        val response = api.deleteOrders(userId, orderIds)
        if (response.isSuccessful) {
            emit(Resource.Success(response.body()))
        } else {
            emit(Resource.Failure(Exception(response.message())))
        }
    }.catch {
        // A thrown request error becomes a Failure item instead of ending the collector with an
        // error. Because catch comes before flowOn, it also runs on IO.
        emit(Resource.Failure(it))
    }.flowOn(Dispatchers.IO)

    override fun getOrderDetail(
        userId: Int,
        orderId: Long,
    ): Flow<Resource<OrderDetail>> = flow {
        emit(Resource.ResourceFactory.loadingState())
        // Unlike getRoute and deleteOrders, failures here are caught inside the builder.
        try {
            val response = api.getOrderDetail(
                userId,
                orderId,
            )
            if (response.isSuccessful) {
                response.body()
                    ?.let {
                        emit(
                            Resource.Success(
                                OrderDetailMapper.toOrderDetail(it),
                            ),
                        )
                    } ?: emit(
                    Resource.Failure(Exception()),
                )
            } else {
                emit(Resource.Failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the coroutine still stops the flow.
            // Otherwise a cancelled collector would try to emit a Failure.
            if (e is CancellationException) {
                throw e
            }
            emit(Resource.Failure(e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The factory lambda builds a fresh data source each time the Pager needs one, for example
     * after an invalidation. "cancelled" selects which orders it loads, 20 per page.
     */
    override fun getCanceledOrders(userId: Int) = Pager(
        PagingConfig(pageSize = 20),
    ) {
        OrdersHistoryDataSource(
            api,
            logManager,
            mapper,
            userId,
            "cancelled",
        )
    }.flow

    /**
     * Same paging setup as getCanceledOrders, but the "finished" status selects completed orders.
     */
    override fun getCompletedOrders(userId: Int): Flow<PagingData<OrderHistory>> {
        return Pager(
            PagingConfig(pageSize = 20),
        ) {
            OrdersHistoryDataSource(
                api,
                logManager,
                mapper,
                userId,
                "finished",
            )
        }.flow
    }
}
