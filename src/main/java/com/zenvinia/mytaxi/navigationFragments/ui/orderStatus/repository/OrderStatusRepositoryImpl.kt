/*
 * Order-status data source that wraps the remote order calls and the local order and user DAOs,
 * turning every outcome into a Resource. Each network method awaits a deferred call on
 * OrderApiService. On a successful HTTP status it returns success. On any other status it returns
 * error, with the parsed error type or "Empty Body" as the message. If the call throws, it returns
 * error "exception" with null data. Database methods return the DAO result as success, or the
 * exception's message as error. No state is shared between calls, so they can run in any order.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.repository

import mapper.toActionResponse
import api.service.RemoteDataSource
import airconditioner.response.AirConditionerAvailabilityResponse
import common.Resource
import app.dao.CommentDao
import app.dao.UserDao
import app.entity.OrderEntity
import com.zenvinia.mytaxi.api.CancelOrderReasonRequest
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import com.zenvinia.mytaxi.navigationFragments.toUser
import network.OrderApiService
import response.ActionResponse

/**
 * Orders are read and written through orderDao, and the current user is read through userDao.
 */
class OrderStatusRepositoryImpl(
    private val orderDao: CommentDao,
    private val userDao: UserDao,
    private val service: OrderApiService
) : RemoteDataSource {

    override suspend fun checkAirConditionerAvailability(orderId: Long, request: String): Resource<AirConditionerAvailabilityResponse> {
        return try {
            val response = service.checkAirConditioner(request, orderId).await()
            if (response.isSuccessful) {
                Resource.success(AirConditionerAvailabilityResponse(response.body(),
                    response.toActionResponse()
                ))
            } else {
                // A failed status still carries an AirConditionerAvailabilityResponse, with a null
                // body but the action response, so callers can inspect the failed reply. For
                // example, a failure with no error body gives the message "Empty Body".
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body", AirConditionerAvailabilityResponse(null,response.toActionResponse()))
            }
        } catch (e: Exception) {
            // Every thrown exception, whether from the network or from parsing, collapses to the
            // same "exception" message with no data, so callers cannot tell causes apart.
            Resource.error("exception", null)
        }
    }

    override suspend fun loadOrderDetails(orderId: Long, request: String): Resource<OrderDetailDTO> {
        return try {
            val response = service.getOrderDetails(request, orderId).await()
            if (response.isSuccessful) {
                // body() can be null even on a successful status, in which case success holds null
                // data.
                Resource.success(response.body())
            } else {
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body", null)
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }
    }

    override suspend fun onCancelReasonSelect(request: String, orderId: Long,reason:String): Resource<ActionResponse> {
        return try {

            // The chosen reason text is sent as the request body, wrapped in
            // CancelOrderReasonRequest.
            val response=service.selectCancelReason(request, orderId, CancelOrderReasonRequest(reason)).await()
            if (response.isSuccessful) {
                Resource.success(response.toActionResponse())
            } else {
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body", response.toActionResponse())
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }


    }

    override suspend fun saveOrderDatabase(order: OrderEntity) {
        try {
            // Insert failures are swallowed, so callers get no signal that the order was not
            // stored.
            orderDao.insert(order)
        } catch (e: Exception) {
            // Failures to persist the order are ignored.
        }
    }

    override suspend fun getOrderFromDatabase(id: Long): Resource<OrderEntity> {
        return try {
            Resource.success(orderDao.getCommentById(id))
        } catch (e: Exception) {
            // When the exception has no message, the error falls back to "Unknown Error".
            Resource.error(e.message ?: "Unknown Error", null)
        }

    }

    override suspend fun getUserDatabase(): Resource<User> {
        return try {
            val user = userDao.getCurrentUser()
            // A missing current user yields success with null data, not an error.
            Resource.success(user?.let { it.toUser() })
        } catch (e: Exception) {
            Resource.error(e.message ?: "Unknown Error", null)
        }
    }

    override suspend fun cancelOrder(orderId: Long,request: String): Resource<ActionResponse> {
        return try {

            // Unlike the other service calls, this one takes orderId before request.
            val response = service.cancelOrder(orderId, request).await()
            if (response.isSuccessful) {
                Resource.success(response.toActionResponse())
            } else {
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body", response.toActionResponse())
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }

    }

    override suspend fun sendWillBeRight(orderId: Long, request: String): Resource<ActionResponse> {
        return try {
            val response = service.sendWillBeRight(request, orderId).await()
            if (response.isSuccessful) {
                Resource.success(response.toActionResponse())
            } else {
                // As with the other action calls, the error still carries the action response
                // built from the failed reply.
                Resource.error(response.errorBody()?.getErrorType() ?: "Empty Body", response.toActionResponse())
            }
        } catch (e: Exception) {
            Resource.error("exception", null)
        }
    }
}
