/*
 * Wraps remote order calls and local order storage behind the OrderCheckRepository interface. Each
 * network method suspends on a service call and then turns the HTTP response into a Resource. On
 * success the Resource carries the body; on failure it carries a message taken from the error
 * body, a fixed string for some status codes, or "exception" when anything throws. Cancel and
 * create attach ApiErrorMapper.extractMeta output to both outcomes. Local methods go through the
 * DAO and swallow exceptions.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.repository

import network.ApiErrorMapper
import cg.CancelOrderResult
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.api.OrderRequest
import com.zenvinia.mytaxi.api.OrderResult
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model.NewOrderResponse
import dg.OrderCheckRepository
import network.OrderApiService as OrderService
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import app.dao.CommentDao
import app.entity.OrderEntity
import common.Resource

/**
 * Keeps no mutable state of its own; every result comes from the service or the DAO.
 */
class OrderCheckRepositoryImpl(
    private val service: OrderService,
    private val orderDao: CommentDao,
) : OrderCheckRepository {

    override suspend fun loadOrderDetails(
        orderId: Long,
        authorization: String,
    ): Resource<OrderDetailDTO> {
        try {
            // Suspends until the deferred call completes; a failed or thrown call lands in the
            // catch below.
            val response = service.getOrderDetails(authorization, orderId).await()
            return if (response.isSuccessful) {
                Resource.success(data = response.body())
            } else {
                // Falls back to "Empty Body" when there is no error body or getErrorType yields
                // null, so the error message is never null.
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body")
            }
        } catch (exception: Exception) {
            // Every exception becomes the same "exception" message with no data, so callers cannot
            // see the cause.
            return Resource.error("exception")
        }
    }

    override suspend fun cancelOrder(
        orderId: Long,
        authorization: String,
    ): Resource<CancelOrderResult> {
        return try {
            val response = service.cancelOrder(orderId, authorization).await()
            if (response.isSuccessful) {
                // On success the extracted meta is stored in the error field alongside the body.
                Resource.success(
                    CancelOrderResult(
                        data = response.body(),
                        error = ApiErrorMapper.extractMeta(response),
                    ),
                )
            } else {
                // Status 400 and 401 get fixed messages; for example, a 401 yields "Unauthorized"
                // without parsing the error body. Every other code falls back to getErrorType, and
                // all three branches keep the meta.
                when (response.code()) {
                    HTTP_BAD_REQUEST -> Resource.error(
                        "order_canceled",
                        CancelOrderResult(
                            error = ApiErrorMapper.extractMeta(response),
                        ),
                    )
                    HTTP_UNAUTHORIZED ->
                        Resource.error(
                            "Unauthorized",
                            CancelOrderResult(
                                error = ApiErrorMapper.extractMeta(response),
                            ),
                        )
                    else ->
                        Resource.error(
                            response.errorBody()?.getErrorType() ?: "Empty Body",
                            CancelOrderResult(
                                error = ApiErrorMapper.extractMeta(response),
                            ),
                        )
                }
            }
        } catch (exception: Exception) {
            Resource.error("exception")
        }
    }

    override suspend fun createNewOrder(
        order: OrderEntity,
        authorization: String,
    ): Resource<NewOrderResponse> {
        return try {
            // The entity is wrapped in OrderRequest; the authorization string goes as a separate
            // argument.
            val response = service.createOrder(OrderRequest(order), authorization).await()
            if (response.isSuccessful) {
                Resource.success(
                    NewOrderResponse(
                        response = response.body(),
                        log = ApiErrorMapper.extractMeta(response),
                    ),
                )
            } else {
                // Unlike cancelOrder, no status code is special-cased here, so every failure
                // message comes from the error body.
                Resource.error(
                    response.errorBody()?.getErrorType() ?: "Empty Body",
                    NewOrderResponse(
                        log = ApiErrorMapper.extractMeta(response),
                    ),
                )
            }
        } catch (exception: Exception) {
            Resource.error("exception")
        }
    }

    override suspend fun saveOrderDatabase(order: OrderEntity) {
        // Failures while persisting are ignored.
        try {
            orderDao.insert(order)
        } catch (exception: Exception) {
        }
    }

    override suspend fun getLastOrder(): OrderEntity? {
        return try {
            // Any DAO exception also becomes null, so null means either no row or a failed query.
            orderDao.getFirstComment()
        } catch (exception: Exception) {
            null
        }
    }

    override suspend fun getOrderById(id: Long): OrderEntity? {
        return try {
            // Follows the same null rule as getLastOrder, but looks the row up by the given id.
            orderDao.getCommentById(id)
        } catch (exception: Exception) {
            null
        }
    }
}
